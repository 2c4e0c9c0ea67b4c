// Stand-in for the bridge that the game's Unity scripts call, which can't be had here: what the game
// would be told of its interstitials. qqSDK is handed one and keeps none, so it has no methods here.
package com.ssd.events;

public interface InterstitialListener {
}
