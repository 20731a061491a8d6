// Stand-in for the ad service's request (com.google.ads): it carries nothing and asks for no ad.
package com.google.ads;

public class AdRequest {
}
