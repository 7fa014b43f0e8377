// Stand-in for the Smaato SOMA SDK: thrown by a banner answer callback.
package com.smaato.soma.exception;

public class AdReceiveFailed extends Exception {
}
