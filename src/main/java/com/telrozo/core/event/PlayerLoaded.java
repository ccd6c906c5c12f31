package com.telrozo.core.event;

/**
 * Posted when the player profile activity has loaded the player's profile.
 */
public class PlayerLoaded {
}
