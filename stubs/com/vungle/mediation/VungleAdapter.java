// Stand-in of a mediation adapter: names its network in an ad request.
package com.vungle.mediation;

public class VungleAdapter {
}
