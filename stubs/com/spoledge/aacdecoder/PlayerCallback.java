// Stand-in for the AAC decoder library's player callback (the library decodes in native Android
// code and plays to the audio device, so it does not run here). Only what the stand-in player calls.
package com.spoledge.aacdecoder;

public interface PlayerCallback {
    void playerStarted();

    void playerStopped(int perf);

    void playerException(Throwable t);
}
