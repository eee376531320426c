// Stand-in for the ADG SDK's constants: why a banner got no ad.
package com.socdm.d.adgeneration;

public class ADGConsts {
	public enum ADGErrorCode {
		NO_AD, NEED_CONNECTION, EXCEED_LIMIT
	}
}
