// Stand-in for the Smaato SOMA SDK: the sender of a banner answer.
package com.smaato.soma;

public interface AdDownloaderInterface {
}
