/*
 * Three sections; CCSettingMapper pairs one of them with a SettingSubType key.
 */
package com.solberix.enums;

/**
 * The section of the chat settings a value is read from.
 */
public enum SettingType {
    LANGUAGE, FEATURE, UI_SETTINGS
}
