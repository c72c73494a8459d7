/*
 * Binds one registry key to lifecycle events. On start it stores the callback and contract in
 * registry.e, then hands the callback any waiting result. A raw result from registry.f is passed
 * as is. An ActivityResult from the Bundle registry.g is first turned into output by the contract.
 * When both exist, both are delivered, the registry.f one first. On stop the registry.e entry is
 * dropped, and on destroy registry.e(key) is called.
 */
package app.activityresult;

import android.os.Bundle;

import androidx.lifecycle.m_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.u_2;

import com.google.android.gms.internal.measurement.z1_2;

import app.activityresult.b_2;

import java.util.HashMap;

  public final class RegistryLifecycleObserver implements s_2
  {
    public final String key;
    public final b_2 callback;
    public final c.d_2 registry;
    
    public final z1_2 contract;
    
    public RegistryLifecycleObserver(c.d_2 registry, String key, b_2 callback, z1_2 contract)
    {
      super();
      this.registry = registry;
      this.key = key;
      this.callback = callback;
      this.contract = contract;
    }
    
    @Override
    public void a(u_2 lifecycleOwner, m_2 event)
    {
      boolean areEqual = m_2.ON_START.equals(event);
      String key = this.key;
      c.d_2 registry = this.registry;
      if(areEqual)
      {
        HashMap map = registry.e;
        b_2 callback
          = this.callback;
        z1_2 contract
          = this.contract;
        map.put(key, new app.activityresult.CallbackContractPair(contract, callback));
        HashMap pendingResults = registry.f;
        if(pendingResults.containsKey(key))
        {
          Object pendingResult = pendingResults.get(key);
          // The entry is removed before the callback runs, so a later start won't deliver the same
          // result again.
          pendingResults.remove(key);
          callback.d(pendingResult);
        }
        Bundle bundleExtra = (Bundle)registry.g;
        ActivityResult activityResult
          = (ActivityResult)bundleExtra.getParcelable(key);
        if(activityResult != null)
        {
          bundleExtra.remove(key);
          callback.d(((z1_2)contract).m(activityResult.data, activityResult.resultCode));
          return;
        }
      }
      else
      {
        m_2 stop = m_2.ON_STOP;
        // Events other than start, stop and destroy change nothing.
        if(!stop.equals(event))
        {
          if(m_2.ON_DESTROY.equals(event)) registry.e(key);
          return;
        }
        registry.e.remove(key);
      }
    }
  }
