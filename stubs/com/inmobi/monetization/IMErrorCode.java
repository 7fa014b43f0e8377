// Stand-in for the InMobi SDK: why an ad failed.
package com.inmobi.monetization;

public enum IMErrorCode { NO_FILL }
