/*
 * Carries one flag from VoicePanelManager to whatever screen subscribes on the default EventBus;
 * it cannot change once posted.
 */
package com.pellavia.voicepanel;

/**
 * Posted (EventBus) by the voice panel. isNeed() false: the read-aloud lacks
 * VoicePanelManager.permissions and the screen should ask for them, then call initPermissions().
 * isNeed() true: initPermissions() has made the read-aloud ready; the user taps again to listen.
 */
public class PermissionEvent {
    private final boolean need;

    public PermissionEvent(boolean need) {
        this.need = need;
    }

    public boolean isNeed() {
        return need;
    }
}
