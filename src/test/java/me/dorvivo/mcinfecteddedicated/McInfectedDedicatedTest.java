/*
 * Plays scripted console lines through a fresh stub server per run and checks the printed output
 * and the YAML files left in the test's folder, which starts with two one-seat lobbies.
 */
package me.dorvivo.mcinfecteddedicated;

import static java.nio.file.Files.*;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Path;
import org.bukkit.Server;
import org.junit.*;

public class McInfectedDedicatedTest
{
  /**
   * The nanoTime suffix gives each test its own server root.
   */
  private final Path folder = new File("target/plugins" + System.nanoTime(), "McInfected").toPath();

  /**
   * Each lobby takes one player, so the first joiner fills Full and the next gets Arena.
   */
  @Before
  public void writeLobbys() throws IOException { write("Lobbys.yml", "Full: 1\nArena: 1"); }

  private void write(String name, String text) throws IOException { writeString(createDirectories(folder).resolve(name), text); }

  private String read(String name) throws IOException { return readString(folder.resolve(name)); }

  // The server's output for the lines, & for colour codes
  private String run(String... lines) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new Server(folder.getParent().toFile(), new PrintStream(out, true, "UTF-8")).run(new BufferedReader(new StringReader(String.join("\n", lines))));
    // Section signs become & so expectations can use & codes.
    return out.toString("UTF-8").replace('\u00a7', '&');
  }

  @Test
  public void enableWritesMissingSettingsAndKeepsEdits() throws Exception {
    run();
    String config = read("config.yml").replace("/hub", "/lobby") + "- /spawn\n";
    assertTrue(config.contains("- /shops") && read("Messages.yml").contains("Unable To"));
    write("config.yml", config);
    write("Aliases.yml", "/join: /mi j");
    run();
    // A second enable must keep the edited config.yml and leave the user's Aliases.yml alone.
    assertEquals(config + "/join: /mi j", read("config.yml") + read("Aliases.yml"));
  }

  @Test
  public void joinTakesAFreeLobbyElseKicksOrTellsAnOperator() throws Exception {
    String out = run("join Ann", "join Bob", "join Op op", "join Cy");
    // The operator finds no free lobby and is sent a prefixed message; Cy is kicked, yet the
    // operator still sees Cy's join line.
    assertTrue(out.contains("Bob <- You joined Arena\nOp <- &8[") && out.contains("Cy kicked: &8[") && out.endsWith("Op <- &eCy has joined the server.\n"));
  }

  @Test
  public void quitIsToldOutsideLobbies() throws Exception {
    // Only the operator, outside any lobby, hears of the quit; /hub runs on the following tick.
    assertTrue(run("join Ann", "join Bob", "join Op op", "quit Ann").endsWith("Op <- &eAnn has left the server.\nAnn ran /hub\n"));
  }

  @Test
  public void chatTakesTheFormatWithStats() throws Exception {
    write("config.yml", "Dedicated: {Chat: {Enabled: true, Format: '&a{PLAYER} {TEAM} {SCORE}/{KILLS}: {MESSAGE}'}}");
    write("Stats.yml", "Bob: {Score: 12, Kills: 7}");
    // The % and $ must pass through the format untouched.
    assertTrue(run("join Bob", "chat Bob 5% $1").endsWith("\n&aBob Human 12/7: 5% $1\n"));
  }

  @Test
  public void commandsAreRemappedThroughAliases() throws Exception {
    assertEquals("Bob ran /mi join Arena\nBob ran /spawn\n", run("cmd Bob /JOIN Arena", "cmd Bob /spawn"));
  }

  @Test
  public void leaveIsBlockedButForOperatorsAndLogOffThenTheCommandRunsOneTickLater() throws Exception {
    // Bob's leave is refused, the operator's goes through, and logging off still removes Bob.
    String out = run("join Bob", "join Op op", "leave Bob", "leave Op", "quit Bob");
    assertTrue(out.contains("Bob <- &8[&cMcInfected&8] &cOpps, You cann't leave McInfected!\nOp left Arena\nBob left Full\n") && out.endsWith("server.\nBob ran /hub\n"));
  }

  @Test
  public void unblockedLeaveKicksWhenSet() throws Exception {
    write("config.yml", "Dedicated: {Block Leave Command: false, After Leave Kick Player: true}");
    // The kick comes before Bob leaves the lobby.
    assertTrue(run("join Bob", "leave Bob").endsWith("Bob kicked: &7You left the game.\nBob left Full\n"));
  }
}
