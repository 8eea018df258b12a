// Stand-in for Minecraft 1.12.2's Potion: a status effect's name and whether it harms.
package net.minecraft.potion;

public class Potion {

    private final String name;
    private final boolean bad;

    public Potion(String name, boolean bad) {
        this.name = name;
        this.bad = bad;
    }

    public String func_76393_a() { return name; }

    public boolean func_76398_f() { return bad; }
}
