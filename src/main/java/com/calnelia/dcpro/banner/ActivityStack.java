/*
 * Keeps open activities in one static list in push order, so the most recent push is the top.
 * Callers push and remove activities themselves, and the finish methods walk the list to close and
 * drop entries. All state is this shared list, used without locking.
 */
package com.calnelia.dcpro.banner;

import android.app.Activity;

import com.calnelia.dcpro.view.impl.home.HomeActivity;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {  
    public static List<Activity> activities = new LinkedList<Activity>();  
  
    public static void push(Activity activity) {  
        activities.add(activity);  
    }  
  
    public static void remove(Activity activity) {  
        activities.remove(activity);  
    }  
  
    public static void finishAll() {  
    	if (activities != null && activities.size() != 0) {  
    		// Walking from the last index down means removing entry i never shifts an index still
    		// to be visited.
    		for (int i = activities.size() - 1; i >=0; i--) {  
    			Activity activity = activities.get(i);  
    			if (null != activity && !activity.isFinishing()) {  
    				activity.finish();  
    			}  
    			activities.remove(i);  
    		}  
    	}  
    }
    
    
    // A running HomeActivity is neither finished nor removed from the stack.
    public static void finishAllExceptHome() {
    	if (activities != null && activities.size() != 0) {
    		for (int i = activities.size() - 1; i >=0; i--) {
    			Activity activity = activities.get(i);
    			if (null != activity && !activity.isFinishing()) {
    				if(activity instanceof HomeActivity){
    					continue;
    				}
    				activity.finish();
    			}
    			// Null or already-finishing entries are dropped here even when they are a
    			// HomeActivity.
    			activities.remove(i);
    		}
    	}
    }
    
  
    public static Activity getTopActivity() {  
    	if (activities != null && activities.size() != 0) {  
    		return (Activity) activities.get(activities.size() - 1);  
        }  
        return null;  
    }  
}
