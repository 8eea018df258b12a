// Stand-in for Minecraft 1.21.1's PlayerInventory: the four armor slots, feet first.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 {

    public final List<class_1799> field_7548 = new ArrayList<>(Collections.nCopies(4, class_1799.EMPTY));
}
