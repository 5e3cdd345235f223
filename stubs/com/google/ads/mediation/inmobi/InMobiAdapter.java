// Stand-in of a mediation adapter: names its network in an ad request.
package com.google.ads.mediation.inmobi;

public class InMobiAdapter {
}
