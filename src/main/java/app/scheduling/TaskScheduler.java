/*
 * Holds what a b_2 task scheduler works with: an executor, a backend registry, a work scheduler, a
 * guard and a tracer. The constructor only stores them.
 */
package app.scheduling;

import Y0.q_2;

import Z0.f_2;

import app.scheduling.b_2;

import e1.d_2;

import g1.c_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class TaskScheduler implements b_2
{
  /**
   * The logger takes its name from q_2's class, not from this class.
   */
  public static final Logger LOGGER = Logger.getLogger(q_2.class.getName());
  
  public final Executor executor;
  
  public final f_2 backendRegistry;
  public final d_2 workScheduler;
  
  public final f1.d_2 guard;
  
  public final c_2 tracer;
  
  public TaskScheduler(Executor executor,
      f_2 backendRegistry,
      d_2 workScheduler,
      f1.d_2 guard,
      c_2 tracer) 
  {
    this.executor = executor;
    this.backendRegistry = backendRegistry;
    this.workScheduler = workScheduler;
    this.guard = guard;
    this.tracer = tracer;
  }
}
