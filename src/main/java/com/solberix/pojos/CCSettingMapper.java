/*
 * An immutable pair of a SettingType section and a SettingSubType key, passed to getCCSetting to
 * look up one value, as CCBroadcastMessageActivity does for its language texts.
 */
package com.solberix.pojos;

import com.solberix.enums.SettingSubType;
import com.solberix.enums.SettingType;

/**
 * Names one chat setting: its section and its key.
 */
public class CCSettingMapper {
    private final SettingType type;
    private final SettingSubType subType;

    public CCSettingMapper(SettingType type, SettingSubType subType) {
        this.type = type;
        this.subType = subType;
    }

    public SettingType getType() {
        return type;
    }

    public SettingSubType getSubType() {
        return subType;
    }
}
