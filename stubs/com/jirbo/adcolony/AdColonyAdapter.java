// Stand-in of a mediation adapter: names its network in an ad request.
package com.jirbo.adcolony;

public class AdColonyAdapter {
}
