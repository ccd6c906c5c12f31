// Stand-in for the SpotX SDK's SpotXAd: one ad of a group. The stand-in loaders never load one, so
// it only appears as the type of the observer callbacks' argument.
package com.brarevio.v3;

public final class SpotXAd {
}
