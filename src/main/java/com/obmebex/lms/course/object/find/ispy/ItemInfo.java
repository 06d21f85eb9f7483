package com.obmebex.lms.course.object.find.ispy;

import com.obmebex.gdx.jade.JadeItemInfo;

/**
 * The pictures of the I-spy board (&lt;name&gt;.png in the game's folder): a picture's primary tag is
 * the word it shows, its secondary tags the groups it belongs to, then its size. A target word w
 * has the pictures w_1 to w_3.
 */
public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("ball_1", "ball", "toy", "1"),
                new JadeItemInfo("ball_2", "ball", "toy", "1"),
                new JadeItemInfo("ball_3", "ball", "toy", "1"),
                new JadeItemInfo("car_1", "car", "toy", "1"),
                new JadeItemInfo("doll_1", "doll", "toy", "1"),
                new JadeItemInfo("kite_1", "kite", "toy", "1"),
                new JadeItemInfo("drum_1", "drum", "toy", "1"),
                new JadeItemInfo("hat_1", "hat", "clothes", "1"),
                new JadeItemInfo("sock_1", "sock", "clothes", "1"),
                new JadeItemInfo("shoe_1", "shoe", "clothes", "1"),
                new JadeItemInfo("cup_1", "cup", "kitchen", "1"),
                new JadeItemInfo("key_1", "key", "home", "1"),
                new JadeItemInfo("book_1", "book", "school", "1"),
                new JadeItemInfo("apple_1", "apple", "fruit", "1"),
                new JadeItemInfo("pear_1", "pear", "fruit", "1")
        };
    }
}
