package com.obmebex.lms.course.animal.find.post;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by AnimalFindPostGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "animal.find.post";

    public AssetInfo() {
        // Argument 0 is the number of mailboxes (three here), arguments 1 to 3 the animals the
        // mailboxes a to c are for. Each mailbox has a slot (where the letter goes in) and a
        // door (three levels: -, closed, open). The hand (a skeleton with "idle" and "drag",
        // the event "wave" and the slot "letter_icon") brings each letter up from the bottom.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("mailbox_a", "IMAGE", "mailbox.png", "300c", "330c"),
                new JadeAssetInfo("mailbox_b", "IMAGE", "mailbox.png", "600c", "330c"),
                new JadeAssetInfo("mailbox_c", "IMAGE", "mailbox.png", "900c", "330c"),
                new JadeAssetInfo("mailbox_a_slot", "IMAGE", "", "300c", "230c"),
                new JadeAssetInfo("mailbox_b_slot", "IMAGE", "", "600c", "230c"),
                new JadeAssetInfo("mailbox_c_slot", "IMAGE", "", "900c", "230c"),
                new JadeAssetInfo("mailbox_a_door", "LIST", "static.txt/door", "300c", "380c"),
                new JadeAssetInfo("mailbox_b_door", "LIST", "static.txt/door", "600c", "380c"),
                new JadeAssetInfo("mailbox_c_door", "LIST", "static.txt/door", "900c", "380c"),

                new JadeAssetInfo("hand", "SPINE", ""),
        };
    }
}
