/*
 * Stand-in for the VPN SDK (no VPN backend or tunnel can be had here): the traffic left to the
 * user; this backend sets no limit.
 */
package com.anchorfree.partner.api.response;

public final class RemainingTraffic {
}
