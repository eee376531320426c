// Stand-in for a Tapjoy action request; no placement here makes one.
package com.tapjoy;

public interface TJActionRequest {
}
