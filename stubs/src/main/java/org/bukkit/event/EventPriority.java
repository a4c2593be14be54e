// Stand-in for Bukkit's handler priorities, in calling order.
package org.bukkit.event;

/**
 * Bukkit defines six.
 */
public enum EventPriority { LOW, NORMAL }
