// Stand-in for an AdColony 2.x ad.
package com.jirbo.adcolony;

public class AdColonyAd {
}
