/*
 * Base for TTS listeners: the response and registration hooks default to no-ops, so subclasses
 * only have to implement onDeviceInfoChanged.
 */
package app.tts.model;

import com.realsil.sdk.audioconnect.tts.TtsInfo;

import app.garbetra.callbacks.ModelEventListener;

public abstract class TtsCallback extends ModelEventListener {
    public void onTtsResponse(byte request)
    {

    }
    public void onModelRegisted()
    {

    }
    public abstract void onDeviceInfoChanged(int type, TtsInfo ttsInfo);
}
