/* Stand-in for an EngageLab custom (in-app) message; the app only logs it. */
package com.engagelab.privates.push.api;

public class CustomMessage {
}
