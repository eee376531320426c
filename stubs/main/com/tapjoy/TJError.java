// Stand-in for a Tapjoy request error; no placement here fails.
package com.tapjoy;

public class TJError {
}
