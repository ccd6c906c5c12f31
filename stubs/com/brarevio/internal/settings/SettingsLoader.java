// Stand-in for the SpotX SDK's SettingsLoader. The SDK code only declares a field of this type
// (SpotXAdBuilder) and never creates or calls one; the SDK's settings are the SharedPreferences
// from SPXContext.getSettings().
package com.brarevio.internal.settings;

public final class SettingsLoader {

    private SettingsLoader() {
    }
}
