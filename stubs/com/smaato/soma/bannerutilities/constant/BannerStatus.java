// Stand-in for the Smaato SOMA SDK: the status of a banner answer.
package com.smaato.soma.bannerutilities.constant;

public enum BannerStatus { SUCCESS, ERROR }
