/*
 * Requests and releases transient audio focus through the system AudioManager, using
 * AudioFocusRequest on Android O and later and the older stream-based calls below it. On O and
 * later, releaseAudioFocus needs the request stored by requestAudioFocus, so the two calls pair in
 * that order.
 */
package com.telrozo.core.util.audio

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

object AudioFocusManager {

    /**
     * Holds the request built most recently on O and later; each new request replaces it, so a
     * release abandons only the latest one.
     */
    lateinit var audioFocusRequest: AudioFocusRequest

    fun requestAudioFocus(context: Context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .build()
            getAudioManager(context).requestAudioFocus(audioFocusRequest)
        } else {
            getAudioManager(context).requestAudioFocus(
                null,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }
    }

    fun releaseAudioFocus(context: Context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Skipping the call when nothing was requested yet avoids the exception thrown on
            // reading an uninitialized lateinit property.
            if (::audioFocusRequest.isInitialized) {
                getAudioManager(context).abandonAudioFocusRequest(audioFocusRequest)
            }
        } else {
            getAudioManager(context)
                .abandonAudioFocus(null)
        }
    }

    private fun getAudioManager(context: Context): AudioManager {
        return context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Issues a fresh non-transient AUDIOFOCUS_GAIN request on STREAM_MUSIC and returns true only
     * when the system answers AUDIOFOCUS_REQUEST_GRANTED.
     */
    fun isRequestGranted(context: Context): Boolean {
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == getAudioManager(context).requestAudioFocus(
            null,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN)
    }
}
