/*
 * Runs the DragonPotion plug-in inside the stub Server and checks it by the text printed to
 * standard output. Before each test, output goes into a buffer and the server starts in a fresh
 * temporary folder. Potion, key and setting files are then written, and '/dp reload' loads them,
 * because enabling happened before the writes. After each test the console stream is restored. run
 * returns only the output of its own lines, hold gives two potions tagged with a potion id, and
 * shows asserts that every expected piece appears.
 */
package seventeen.artist.dragonpotions;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DragonPotionTest {
    @TempDir
    Path folder;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream console = System.out;
    private Server server;
    /**
     * Both are captured before the test's own writes and reloads, so startEnablesThePlugin sees
     * only what enabling printed and whether enabling created Setting.yml.
     */
    private String started;
    private boolean settingWritten;

    @BeforeEach
    void start() throws Exception {
        // Autoflush puts each println in the buffer at once, and UTF-8 keeps the non-ASCII
        // messages comparable with the asserted strings.
        System.setOut(new PrintStream(out, true, UTF_8));
        server = new Server(folder.toFile());
        started = out.toString(UTF_8);
        settingWritten = Files.exists(folder.resolve("plugins/DragonPotion/Setting.yml"));
        // The tests expect '[food]3' to add 3 food, '[hp]hp*2' to double health, and Remove: true
        // to take one potion per use.
        write("Potions/t.yml", """
                a: {Name: A, Group: g, Remove: true, Time: 1, Cooldown: {time: 60, title: 'wait|<name> <time>', message: '<name> <time>s'},
                  Setting: ['[hp]hp*2', '[mp]mp+10', '[food]3', '[op]say hi', '[ap]power']}
                b: {Name: B, Group: g, Cooldown: {time: 60, title: none, message: none}, Setting: ['[hp]hp*2', '[op]say hi']}
                c: {Name: C, Remove: true, Cooldown: {time: 60, title: none, message: none}, Setting: ['[food]1']}
                d: {Name: D, Cooldown: {time: 0, title: none, message: none}, Setting: ['[food]1']}
                f: {Name: F, Cooldown: {time: 0, title: none, message: none}, Setting: ['[hp]5', '[hp]hp-30', '[mp]150', '[food]1']}
                """);
        write("Keys.yml", "key: {R: potion1, G: nowhere}");
        write("Setting.yml", """
                {CanNotInHand: [C], CanNotKey: [B], permission: ['D|d.perm'], level: ['D|5'],
                 message: {onLevel: low, onPermission: noperm}}
                """);
        run("/dp reload");
    }

    @AfterEach
    void restore() {
        System.setOut(console);
    }

    private void write(String file, String text) throws IOException {
        Files.writeString(folder.resolve("plugins/DragonPotion/" + file), text);
    }

    private String run(String... lines) {
        out.reset();
        for (String line : lines) {
            server.line(line);
        }
        return out.toString(UTF_8);
    }

    private String hold(String id) {
        // Two potions are given, so a removing use shows x1 afterwards rather than emptying the
        // hand.
        return run("give POTION 2", "/dp set " + id);
    }

    private static void shows(String output, String... parts) {
        for (String part : parts) {
            assertTrue(output.contains(part), part + " in:\n" + output);
        }
    }

    @Test
    void startEnablesThePlugin() {
        shows(started, "DragonCore get instance", "SkillApi get instance", "AttributePlus get instance",
                "Add 生命药水", "Add 力量药水", "Register Key R");
        assertTrue(settingWritten);
    }

    @Test
    void reloadAddsAndDropsPotions() throws IOException {
        write("Potions/e.yml", "e: {Name: E, Cooldown: {time: 0, title: none, message: none}, Setting: ['[food]1']}");
        shows(hold("e"), "该药水不存在");
        run("/dp reload");
        shows(hold("e"), "已设置");
        Files.delete(folder.resolve("plugins/DragonPotion/Potions/e.yml"));
        shows(run("/dp reload", "click", "status"), "click HAND cancelled: false", "food 20");
    }

    @Test
    void setNamesAndTagsTheItemInHand() {
        shows(hold("a"), "已设置");
        shows(run("status"), "main hand POTION x2 'A' {group=g}");
    }

    @Test
    void setRefusesWhatItCannotDo() {
        shows(run("/dp set zzz"), "该药水不存在");
        shows(run("/dp set a"), "你手上啥也没有");
        shows(run("deop", "/dp set a"), "无权限");
        shows(run("console dp set a"), "this command only player use");
    }

    @Test
    void clickUsesThePotionInTheMainHand() {
        hold("a");
        String output = run("click", "status");
        // Food goes 20 + 3 = 23 and x2 becomes x1; no title is printed, because the first use is
        // not on cooldown.
        shows(output, "click HAND cancelled: true", "food 23", "main hand POTION x1 'A'");
        assertFalse(output.contains("[title"), output);
    }

    @Test
    void clickUsesThePotionInTheOffHand() {
        hold("a");
        String output = run("swap", "click", "status");
        shows(output, "click OFF_HAND cancelled: true", "food 23", "off hand POTION x1 'A'");
        assertFalse(output.contains("[title"), output);
    }

    @Test
    void keyUsesThePotionInItsSlot() {
        hold("a");
        // slot moves the hand's stack into DragonCore slot potion1, and key R, mapped there by
        // Keys.yml, uses the potion in place.
        shows(run("slot potion1", "key R", "status"), "slot potion1 holds POTION x1 'A'", "food 23",
                "DragonCore slots {potion1=POTION x1 'A'");
    }

    @Test
    void levelAndPermissionRulesStopTheUse() {
        hold("d");
        // Level 0 is under D's required 5; after level 5 is set, deop is expected to fail the
        // d.perm check, since the stub Player's permissions follow op.
        shows(run("click"), "[to Steve] low", "click HAND cancelled: false");
        shows(run("level 5", "deop", "click"), "[to Steve] noperm", "click HAND cancelled: false");
    }

    @Test
    void tooSoonSendsTheCooldownMessageAndTitle() {
        hold("a");
        String output = run("click", "click");
        // The configured title is split at | into title and subtitle, and 59 allows for time
        // passing between the two clicks.
        assertTrue(output.matches("(?s).*\\[to Steve] A (59|60)s\n\\[title to Steve] wait \\| A (59|60)\n.*"), output);
    }

    @Test
    void effectLinesChangeThePlayer() throws InterruptedException {
        hold("a");
        // Health 5 × 2 = 10, food 10 + 3 = 13 and mana 0 + 10 = 10; the command ran as op, and op
        // then returned to false.
        shows(run("health 5", "food 10", "deop", "click", "status"), "health 10.0/20.0", "food 13", "mana 10.0/100.0",
                "issued server command: /say hi (op true)", "op false", "=[power]");
        Thread.sleep(1500);
        shows(run("status"), "attributes {}");
    }

    @Test
    void formulaResultsStayWithinBoundsAndOpStaysOpAndRemoveFalseKeeps() {
        hold("b");
        // Health 15 × 2 = 30 is kept at the 20 maximum, and B, without Remove, stays x2.
        shows(run("health 15", "click", "status"), "health 20.0/20.0", "op true, mana", "main hand POTION x2 'B'");
        hold("f");
        // F's hp-30 ends at 0 and its '[mp]150' at 100, the two bounds; food is 20 + 1 = 21.
        shows(run("click", "status"), "health 0.0/20.0", "food 21", "mana 100.0/100.0");
    }

    @Test
    void blacklistsAndUnknownKeysOrSlots() throws IOException {
        hold("c");
        shows(run("click", "slot potion1", "key R", "status"), "click HAND cancelled: false", "food 21");
        hold("b");
        shows(run("health 5", "slot potion1", "key R", "status"), "health 5.0");
        hold("a");
        run("slot nowhere", "key G");
        // CoreAPI still has R registered, so key R still fires; food staying at 21 shows that the
        // reloaded plug-in ignores it.
        write("Keys.yml", "key: {G: potion1}");
        hold("a");
        shows(run("/dp reload", "slot potion1", "key R", "status"), "food 21");
    }

    @Test
    void cooldownsByGroupOrByItem() {
        hold("a");
        run("click");
        hold("b");
        String output = run("click");
        // B shares group g with the just-used A, so it is blocked, and nothing is sent because its
        // title and message are none.
        assertFalse(output.contains("/say hi") || output.contains("[to Steve]") || output.contains("[title"), output);
        // C has no group, so cooldowns go by item: the POTION use and the APPLE use each add 1,
        // and the repeated key R is blocked, giving 23 + 1 + 1 = 25.
        run("give POTION", "/dp set c", "slot potion1", "key R", "give APPLE 2", "/dp set c", "slot potion1", "key R", "key R");
        shows(run("status"), "food 25");
    }
}
