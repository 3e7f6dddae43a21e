/* Stand-in for an EngageLab vendor-token message; the app only logs it. */
package com.engagelab.privates.push.api;

public class PlatformTokenMessage {
}
