// Stand-in for the GrowthPush SDK's push environment.
package com.growthpush.model;

public enum Environment {
	production
}
