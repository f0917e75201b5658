// Stand-in for SkillAPI's player data: mana and its maximum.
package com.sucy.skill.api.player;

public class PlayerData {
    private double mana;

    public double getMana() {
        return mana;
    }

    public double getMaxMana() {
        return 100;
    }

    public void setMana(double mana) {
        this.mana = mana;
    }
}
