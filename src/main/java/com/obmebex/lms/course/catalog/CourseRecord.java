/*
 * Holds the catalog as a fixed array of 74 string-only rows, built once when the class loads and
 * read only through count and get by index. The rows are grouped by comment, not by lesson: a
 * lesson's rows are split across the array (a1 sits at 0 to 7 and again at 17 to 21), so readers
 * must group rows by category and order them by level rather than by array position. Counted by
 * category, the lessons hold 13, 9, 11, 11, 15 and 15 rows, which sum to the array's 74 slots.
 */
package com.obmebex.lms.course.catalog;

/**
 * Fixed table of the course catalog, read once by CourseManager: for each lesson (category, e.g.
 * "a1") its courses in map order (level "0" to "16", at most 17 a lesson), each with the course key
 * (its package under com.obmebex.lms.course), the words its game is launched with
 * (comma-separated), the unit of its way point ("way_&lt;unit&gt;") and whether its way point is
 * disabled ("true" shakes, "false" opens the course).
 */
public class CourseRecord {

    /**
     * Lesson key such as "a1"; rows of one lesson are matched by this string, never by where they
     * sit in the array.
     */
    public String category;
    /**
     * Level is kept as text, so sorting it as a string would put "10" before "2"; it must be
     * parsed as a number to get map order.
     */
    public String level;
    public String name;
    /**
     * Comma-separated arguments in game order; a word can hold hyphens ("I-see-a-cat") or braces
     * ("{a}") without being split.
     */
    public String words;
    public String unit;
    /**
     * Kept as the text "true" or "false", not a boolean; every row filled here passes "false".
     */
    public String enabled;

    /**
     * Stores each argument exactly as given, with no parsing or checks, so a malformed level or
     * flag shows up only where it is read.
     */
    public CourseRecord(String category, String level, String name, String words, String unit, String enabled) {
        this.category = category;
        this.level = level;
        this.name = name;
        this.words = words;
        this.unit = unit;
        this.enabled = enabled;
    }

    /**
     * The length must equal the number of slots that populate() fills; rows are added lesson by
     * lesson, with the level counting from 0 within each lesson.
     */
    static CourseRecord[] entries = new CourseRecord[74];

    static {
        // Runs once at class load, so every slot is filled before count or get can be called.
        populate();
    }

    /**
     * Each slot is written by an explicit index; adding a row needs a new index and a larger
     * array, and any slot left unwritten stays null.
     */
    private static void populate() {
        // a1: the letter a
        entries[0] = new CourseRecord("a1", "0", "letter.find.robot", "a", "1", "false");
        entries[1] = new CourseRecord("a1", "1", "letter.find.stocking", "a,ant,apple,arm,axe", "2", "false");
        entries[2] = new CourseRecord("a1", "2", "letter.find.submarine", "a,b,c", "3", "false");
        entries[3] = new CourseRecord("a1", "3", "letter.match.box", "a,b", "1", "false");
        entries[4] = new CourseRecord("a1", "4", "letter.puzzle.whale", "apple,ant,alligator", "2", "false");
        entries[5] = new CourseRecord("a1", "5", "letter.song.rhythm", "bingo", "3", "false");
        // Braced and plain forms of the same letter alternate as four separate arguments.
        entries[6] = new CourseRecord("a1", "6", "letter.trace.theatre", "{a},a,{a},a", "1", "false");
        entries[7] = new CourseRecord("a1", "7", "letter.find.frog", "a,apple,apple", "2", "false");
        // a2: animals and actions
        entries[8] = new CourseRecord("a2", "0", "action.find.shelf", "crying", "1", "false");
        entries[9] = new CourseRecord("a2", "1", "action.find.zoo", "jumping,dancing,crying", "2", "false");
        entries[10] = new CourseRecord("a2", "2", "action.patch.theatre", "running", "3", "false");
        entries[11] = new CourseRecord("a2", "3", "ambulance.find.zoo", "ambulance", "1", "false");
        entries[12] = new CourseRecord("a2", "4", "animal.collect.jungle", "jungle", "2", "false");
        // The single argument is the lesson's animal, argument 0 of the fishing game; the other
        // animals are picked by the game.
        entries[13] = new CourseRecord("a2", "5", "animal.find.fishing", "crab", "3", "false");
        // The leading "3" is a count, the number of mailboxes, followed by the three animals for
        // mailboxes a to c.
        entries[14] = new CourseRecord("a2", "6", "animal.find.post", "3,cat,dog,pig", "1", "false");
        // Exactly four animals, one per house and mommy type, in type order a to d.
        entries[15] = new CourseRecord("a2", "7", "animal.match.home", "cat,dog,duck,pig", "2", "false");
        entries[16] = new CourseRecord("a2", "8", "baby.find.zoo", "baby", "3", "false");
        // initial sounds (a1), sentences and antonyms (a3)
        entries[17] = new CourseRecord("a1", "8", "initial.find.balloon", "a,apple,ant,axe,alligator,arrow", "3", "false");
        entries[18] = new CourseRecord("a1", "9", "initial.match.block", "a,b,apple,ant,axe,bear,ball,bus", "1", "false");
        entries[19] = new CourseRecord("a1", "10", "initial.match.jigsaw", "apple,bear,cat,a,b,c", "2", "false");
        entries[20] = new CourseRecord("a1", "11", "initial.match.split", "a,b,apple,ant,axe,bear,ball,bus", "3", "false");
        entries[21] = new CourseRecord("a1", "12", "initial.match.train", "a,b,apple,ant,axe,bear,ball,bus", "1", "false");
        entries[22] = new CourseRecord("a3", "0", "sentence.match.block", "I-see-a-cat,the-dog-is-big", "1", "false");
        // Two opposite pairs, each word followed by its opposite.
        entries[23] = new CourseRecord("a3", "1", "antonym.find.hippo", "big,small,hot,cold", "2", "false");
        // Eight words make the four jigsaw rows: word 2i is the fixed piece and word 2i + 1 its
        // opposite, so row a pairs big with small and row d pairs happy with sad.
        entries[24] = new CourseRecord("a3", "2", "antonym.match.jigsaw", "big,small,hot,cold,up,down,happy,sad", "3", "false");
        // a4: family games (two players), food, plants, books and tools
        entries[25] = new CourseRecord("a4", "0", "family.click.drop", "father,mother,baby", "1", "false");
        entries[26] = new CourseRecord("a4", "1", "family.click.jump", "father,mother,sister", "2", "false");
        entries[27] = new CourseRecord("a4", "2", "family.select.shoot", "father,mother,brother", "3", "false");
        entries[28] = new CourseRecord("a4", "3", "food.collect.caterpillar", "caterpillar,apple,pear,plum,cake", "1", "false");
        entries[29] = new CourseRecord("a4", "4", "food.story.bake", "cake", "2", "false");
        entries[30] = new CourseRecord("a4", "5", "food.story.blend", "apple,juice", "3", "false");
        entries[31] = new CourseRecord("a4", "6", "plant.story.grow", "flower", "1", "false");
        entries[32] = new CourseRecord("a4", "7", "book.collect.tidyup", "book", "2", "false");
        entries[33] = new CourseRecord("a4", "8", "tool.collect.garage", "wheel", "3", "false");
        // a5: counting and occupations; a6: finding objects
        entries[34] = new CourseRecord("a5", "0", "math.collect.fry", "5,5", "1", "false");
        entries[35] = new CourseRecord("a5", "1", "math.collect.star", "5", "2", "false");
        entries[36] = new CourseRecord("a5", "2", "math.count.picture", "apple,5", "3", "false");
        entries[37] = new CourseRecord("a5", "3", "occupation.find.closet", "doctor,chef,farmer", "1", "false");
        entries[38] = new CourseRecord("a5", "4", "occupation.match.dressup", "doctor", "2", "false");
        entries[39] = new CourseRecord("a6", "0", "object.find.balloon", "apple", "1", "false");
        entries[40] = new CourseRecord("a6", "1", "object.find.block", "apple", "2", "false");
        entries[41] = new CourseRecord("a6", "2", "object.find.claw", "apple,ball,car", "3", "false");
        entries[42] = new CourseRecord("a6", "3", "object.find.crane", "apple,ball,car", "1", "false");
        entries[43] = new CourseRecord("a6", "4", "object.find.identical", "apple,ball,cat,dog", "2", "false");
        // a6: finding objects II
        entries[44] = new CourseRecord("a6", "5", "object.find.ispy", "ball", "3", "false");
        entries[45] = new CourseRecord("a6", "6", "object.find.room", "bag,bed,box", "1", "false");
        entries[46] = new CourseRecord("a6", "7", "object.find.scavenger", "home,cup,hat,key", "2", "false");
        entries[47] = new CourseRecord("a6", "8", "object.find.supermarket", "apple,banana,bread,milk,egg,cheese", "3", "false");
        entries[48] = new CourseRecord("a6", "9", "object.find.xray", "ball,doll", "1", "false");
        // a3: guessing, matching and memory
        entries[49] = new CourseRecord("a3", "3", "object.guess.flashlight", "cat,dog", "1", "false");
        entries[50] = new CourseRecord("a3", "4", "object.guess.peek", "cat,dog", "2", "false");
        entries[51] = new CourseRecord("a3", "5", "object.guess.web", "cat,dog,fish", "3", "false");
        entries[52] = new CourseRecord("a3", "6", "object.match.gear", "apple,ball,cat,dog", "1", "false");
        entries[53] = new CourseRecord("a3", "7", "object.match.pair", "socks", "2", "false");
        entries[54] = new CourseRecord("a3", "8", "object.match.shape", "circle", "3", "false");
        entries[55] = new CourseRecord("a3", "9", "object.match.split", "big,small", "1", "false");
        entries[56] = new CourseRecord("a3", "10", "object.memory.robot", "cat,dog,pig", "2", "false");
        // a5 and a6: patches, puzzles, differences, tracing, marbles, assembly, collecting, the t-shirt
        entries[57] = new CourseRecord("a5", "5", "object.patch.scene", "farm,cow,pig,hen,dog,cat,duck", "3", "false");
        entries[58] = new CourseRecord("a5", "6", "object.patch.shelf", "apple,ball,car,cup,hat,key,bag,bed,box", "1", "false");
        entries[59] = new CourseRecord("a5", "7", "object.puzzle.fragment", "apple", "2", "false");
        entries[60] = new CourseRecord("a5", "8", "object.puzzle.jigsaw", "ball", "3", "false");
        entries[61] = new CourseRecord("a5", "9", "object.puzzle.order", "car", "1", "false");
        // a4 (a lesson's map has statues for three puzzles: the last two of a5's five go here)
        entries[62] = new CourseRecord("a4", "9", "object.puzzle.rotate", "cat", "1", "false");
        entries[63] = new CourseRecord("a4", "10", "object.puzzle.tangram", "boat", "2", "false");
        // Resumes a5 at level 10 after level 9 at row 61, even though rows 62 and 63 between them
        // belong to a4.
        entries[64] = new CourseRecord("a5", "10", "object.spot.difference", "park", "2", "false");
        entries[65] = new CourseRecord("a5", "11", "object.trace.board", "apple", "3", "false");
        entries[66] = new CourseRecord("a5", "12", "object.align.marble", "a,apple,ant,axe", "1", "false");
        entries[67] = new CourseRecord("a5", "13", "object.assemble.factory", "robot", "2", "false");
        entries[68] = new CourseRecord("a5", "14", "object.assemble.model", "boat", "3", "false");
        entries[69] = new CourseRecord("a6", "10", "object.collect.basket", "apple,banana,pear,grape", "2", "false");
        entries[70] = new CourseRecord("a6", "11", "object.collect.bird", "apple,ball,car,cup", "3", "false");
        entries[71] = new CourseRecord("a6", "12", "object.collect.maze", "apple,ball,car", "1", "false");
        entries[72] = new CourseRecord("a6", "13", "object.collect.pong", "cat,dog,pig", "2", "false");
        // The last slot, index 73, matches the declared length of 74; a longer table needs both a
        // new index here and a larger array.
        entries[73] = new CourseRecord("a6", "14", "object.diy.tshirt", "tshirt", "3", "false");
    }

    /**
     * Returns the array length, which counts any slot that populate leaves unwritten.
     */
    public static int count() {
        return entries.length;
    }

    /**
     * The index must lie in 0 to count() - 1 or the array access throws
     * ArrayIndexOutOfBoundsException. The shared row is returned itself, and its fields are
     * public, so a change made by one caller is seen by every later reader.
     */
    public static CourseRecord get(int index) {
        return entries[index];
    }
}
