/*
 * Builds an M_2 around an Executor fetched from a component container. The key for the fetch pairs
 * a qualifier class with Executor.class. Each of the four shared instances uses its kind to pick
 * that qualifier: 0 picks x2.a_2, 1 picks x2.c_2, 2 picks x2.b_2, and any other value picks
 * x2.d_2. The fetched value is null-checked before it is wrapped, so a missing binding fails at
 * the check and never yields a wrapper around null.
 */
package app.executors;

import M3.M_2;

import java.util.concurrent.Executor;

import q1.o_2;

import x2.b_2;
import x2.d_2;

import y2.p_2;
import kotlin.jvm.internal.Intrinsics;

public final class ExecutorComponentFactory implements y2.c_2
{
  public static final ExecutorComponentFactory FIRST_FACTORY;
  public static final ExecutorComponentFactory SECOND_FACTORY;
  public static final ExecutorComponentFactory THIRD_FACTORY;
  public static final ExecutorComponentFactory FOURTH_FACTORY;
  
  /**
   * The static instances use 0 to 3. Any value other than 0, 1 or 2, negative ones included, goes
   * to the default branch.
   */
  public final int kind;
  
  public ExecutorComponentFactory(int kind)
  {
    super();
    this.kind = kind;
  }
  
  static
  {
    FIRST_FACTORY = new ExecutorComponentFactory(0);
    SECOND_FACTORY = new ExecutorComponentFactory(1);
    THIRD_FACTORY = new ExecutorComponentFactory(2);
    FOURTH_FACTORY = new ExecutorComponentFactory(3);
  }
  
  @Override
  public final Object a(o_2 container)
  {
    switch(kind)
    {
      case 0:
      {
        Object executor = container.h(new p_2(x2.a_2.class, Executor.class));
        Intrinsics.checkNotNullExpressionValue(executor, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
        return new M_2((Executor)executor);
      }
      case 1:
      {  
        Object executor1 = container.h(new p_2(x2.c_2.class, Executor.class));
        Intrinsics.checkNotNullExpressionValue(executor1, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
        return new M_2((Executor)executor1);
      }
      case 2:
      {   
        Object executor2 = container.h(new p_2(b_2.class, Executor.class));
        Intrinsics.checkNotNullExpressionValue(executor2, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
        return new M_2((Executor)executor2);
      }
      default: 
      {
        Object executor3 = container.h(new p_2(d_2.class, Executor.class));
        Intrinsics.checkNotNullExpressionValue(executor3, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
        return new M_2((Executor)executor3);
      }
    }
  }
}
