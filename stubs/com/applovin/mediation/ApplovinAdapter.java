// Stand-in of a mediation adapter: names its network in an ad request.
package com.applovin.mediation;

public class ApplovinAdapter {
}
