package ru.cyvatix.screen.common.model;

/**
 * Marker interface for items shown in lists.
 */
public interface ListItem {
}
