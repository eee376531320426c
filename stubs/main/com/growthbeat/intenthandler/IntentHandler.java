// Stand-in for the Growthbeat SDK's push intent handler type.
package com.growthbeat.intenthandler;

import com.growthbeat.model.Intent;

public interface IntentHandler {
	boolean handle(Intent intent);
}
