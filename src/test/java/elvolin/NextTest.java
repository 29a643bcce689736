/*
 * JUnit 4 tests that call each static helper of Next and compare its result with a fixed value or
 * with what the JDK reports directly. Console output is caught by pointing System.out and
 * System.err at one byte buffer, and restore puts the saved streams back after every test. Input
 * is fed by replacing Next.scan with a Scanner over a fixed string. Files go under a
 * TemporaryFolder, and some tests need /proc, sh, seq, a screen and an OPENED_LOG environment
 * variable.
 */
package elvolin;

import static org.junit.Assert.*;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NextTest {
	@Rule
	public TemporaryFolder tmp=new TemporaryFolder();
	/**
	 * JUnit makes a new instance per test, so these hold the streams as they were before capture
	 * swapped them.
	 */
	private final PrintStream out=System.out, err=System.err;
	private final ByteArrayOutputStream captured=new ByteArrayOutputStream();

	private void capture(){
		// Both streams share this one PrintStream, so stdout and stderr text land in the buffer in
		// call order.
		PrintStream ps=new PrintStream(captured, true);
		System.setOut(ps);
		System.setErr(ps);
	}

	@After
	public void restore(){
		System.setOut(out);
		System.setErr(err);
	}

	@Test
	public void consoleOutput(){
		capture();
		Next.println("a");
		Next.println();
		Next.print(1);
		Next.printw("w");
		Next.ePrint("e");
		Next.ePrintln("E");
		Next.arrayPrintln("x", "y");
		Next.arrayPrint(",", 1, 2);
		Next.arrayPrint(3, 4);
		String n=System.lineSeparator();
		// Traced: "a"+n, n, "1", then printw gives "w\r\n" whatever the platform, "e", "E"+n,
		// arrayPrintln puts each item on its own line, arrayPrint joins with "," to "1,2", and
		// with no separator gives "34".
		assertEquals("a"+n+n+"1w\r\neE"+n+"x"+n+"y"+n+"1,2,34", captured.toString());
	}

	@Test
	public void consoleInput(){
		// 8000000000 is past the int range, so it is read with readLong.
		Next.scan=new Scanner("7 8000000000 1.5 2.25 word rest of line\nnext line");
		assertEquals(7, Next.readInt());
		assertEquals(8000000000L, Next.readLong());
		assertEquals(1.5f, Next.readFloat(), 0);
		assertEquals(2.25, Next.readDouble(), 0);
		assertEquals("word", Next.read());
		// readLine returns the rest of the current line after the last token, leading space
		// included.
		assertEquals(" rest of line", Next.readLine());
		assertTrue(Next.hasRead());
		assertEquals("next line", Next.readLine());
		assertFalse(Next.hasRead());
	}

	@Test
	public void textFiles(){
		File file=new File(tmp.getRoot(), "t.txt");
		// Counting entries in /proc/self/fd before and after checks that saveText and readText
		// close every file they open.
		int open=new File("/proc/self/fd").list().length;
		assertTrue(Next.saveText(file, "one", "two"));
		assertEquals(Arrays.asList("one", "two"), Next.readText(file));
		assertEquals(open, new File("/proc/self/fd").list().length);
		// A missing file yields null, not an exception.
		assertNull(Next.readText(new File(tmp.getRoot(), "missing.txt")));
	}

	@Test
	public void objectFiles() throws Exception{
		File file=new File(tmp.getRoot(), "o.bin");
		assertTrue(Next.saveObject(Arrays.asList(1, 2), file));
		assertEquals(Arrays.asList(1, 2), Next.readObject(file));
		// The parent directories do not exist, so saving fails and returns false.
		assertFalse(Next.saveObject("x", new File(tmp.getRoot(), "no/such/o.bin")));
	}

	static class Point {
		int x=1;
		String name="p";
	}

	@Test
	public void objectDump(){
		// Fields come out in declaration order, one per tab-indented line, with values unquoted
		// and "\r\n" between lines.
		assertEquals("{\r\n\tx: 1,\r\n\tname: p\r\n}", Next.createSingleJson(new Point()));
	}

	@Test
	public void currentTime(){
		LocalDateTime before=LocalDateTime.now();
		// The values are read between two timestamps, and the test passes if they match either
		// one, which allows for a second ticking over in between.
		int[] now={Next.getYearNow(), Next.getMonthNow(), Next.getHourNow(), Next.getMinuteNow(), Next.getSecondNow()};
		LocalDateTime after=LocalDateTime.now();
		for(LocalDateTime t:new LocalDateTime[]{before, after}){
			if(Arrays.equals(now, new int[]{t.getYear(), t.getMonthValue(), t.getHour(), t.getMinute(), t.getSecond()})){
				return;
			}
		}
		fail(Arrays.toString(now)+" is not "+before+" or "+after);
	}

	@Test
	public void numberAggregates(){
		List<Integer> ints=Arrays.asList(3, -2, 5);
		assertEquals(6, Next.sum(ints));
		// 3 * -2 * 5 = -30; for the doubles 1.5 - 2 + 4 = 3.5 and 1.5 * -2 * 4 = -12.
		assertEquals(-30, Next.multiple(ints));
		assertEquals(5, Next.max(ints));
		assertEquals(-2, Next.min(ints));
		List<Double> doubles=Arrays.asList(1.5, -2.0, 4.0);
		assertEquals(3.5, Next.sumDuble(doubles), 0);
		assertEquals(-12.0, Next.multipleDouble(doubles), 0);
		assertEquals(4.0, Next.maxDouble(doubles), 0);
		assertEquals(-2.0, Next.minDouble(doubles), 0);
		// An empty list gives 0 for both max and min.
		assertEquals(0, Next.max(Collections.emptyList()));
		assertEquals(0, Next.min(Collections.emptyList()));
	}

	@Test
	public void countedLoop(){
		StringBuilder sb=new StringBuilder();
		new Next().fors(4, sb::append);
		assertEquals("0123", sb.toString());
	}

	@Test
	public void lists(){
		List list=Next.asList("a", "b");
		assertEquals(Arrays.asList("a", "b"), list);
		assertArrayEquals(new String[]{"a", "b"}, Next.listToArray(list));
	}

	@Test(timeout=20000)
	public void commands() throws Exception{
		File file=new File(tmp.getRoot(), "made");
		// The sleep before touch means the file exists right after the call only if doCMD waits
		// for the process to end.
		assertTrue(Next.doCMD(new String[]{"sh", "-c", "sleep 0.2; touch '"+file+"'"}));
		assertTrue(file.exists());
		// seq 30000 writes about 169 KB; the 20 s timeout fails the test if the command hangs on
		// that output.
		assertTrue(Next.doCMD(new String[]{"seq", "30000"}));
		capture();
		assertTrue(Next.doCMD(true, new String[]{"sh", "-c", "echo out; echo err >&2; seq 30000"}));
		// "\n30000" shows the last line of the long output was echoed.
		assertTrue(captured.toString().contains("out") && captured.toString().contains("err") && captured.toString().contains("\n30000"));
		assertFalse(Next.doCMD(new String[]{"no-such-program-here"}));
		assertFalse(Next.doCMD(true, new String[]{"no-such-program-here"}));
	}

	@Test
	public void propertiesFiles(){
		File file=new File(tmp.getRoot(), "p.properties");
		assertTrue(Next.saveProperties(Map.of("k", "v", "a", "b"), file));
		// The lines are compared as a set because map order is not fixed, and set equality also
		// means the file holds no other lines.
		assertEquals(new HashSet<>(Arrays.asList("a=b", "k=v")), new HashSet<>(Next.readText(file)));
		assertEquals("v", Next.loadProperties(file, "k"));
		assertNull(Next.loadProperties(new File(tmp.getRoot(), "missing"), "k"));
		assertFalse(Next.saveProperties(Map.of("k", "v"), new File(tmp.getRoot(), "no/p.properties")));
	}

	/**
	 * Polls up to 100 times at 50 ms, about 5 s in all.
	 */
	private Dialog shownDialog() throws InterruptedException{
		for(int i=0;i<100;i++){
			for(Window w:Window.getWindows()){
				if(w instanceof Dialog && w.isShowing()){
					return (Dialog)w;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog shown");
	}

	@Test
	public void dialog() throws Exception{
		// showDialog runs on its own thread; the join after closing checks that the call returns
		// once the dialog is gone.
		Thread shown=new Thread(()->Next.showDialog("Title", "Some text", 200, 100));
		shown.start();
		Dialog d=shownDialog();
		assertEquals("Title", d.getTitle());
		assertEquals("Some text", ((Label)d.getComponent(0)).getText());
		d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
		shown.join(5000);
		assertFalse(shown.isAlive());
		shown=new Thread(()->Next.showDialog("Second", "text", 200, 100));
		shown.start();
		shownDialog();
		// Closes the dialog opened with the same title, text and size.
		Next.closeDialog("Second", "text", 200, 100);
		shown.join(5000);
		assertFalse(shown.isAlive());
	}

	@Test
	public void screenCapture() throws Exception{
		Dimension size=Toolkit.getDefaultToolkit().getScreenSize();
		Image screen=Next.getScreen();
		assertEquals(size, new Dimension(screen.getWidth(null), screen.getHeight(null)));
		File dir=new File(tmp.getRoot(), "shots");
		// dir is not made beforehand, so the PNG existing shows putScreen creates it.
		assertTrue(Next.putScreen(dir, "screen.png"));
		BufferedImage png=ImageIO.read(new File(dir, "screen.png"));
		assertEquals(size, new Dimension(png.getWidth(), png.getHeight()));
	}

	@Test
	public void desktop() throws Exception{
		File file=tmp.newFile("opened.txt");
		Next.saveText(file, "text");
		assertTrue(Next.open(file));
		File log=new File(System.getenv("OPENED_LOG"));
		// Waits up to about 5 s for the log file named by OPENED_LOG to mention the opened path.
		for(int i=0;i<100 && !(log.exists() && Next.readText(log).contains(file.getPath()));i++){
			Thread.sleep(50);
		}
		assertTrue(Next.readText(log).contains(file.getPath()));
	}

	@Test
	public void strings(){
		assertEquals("12", Next.str(12));
		assertEquals("ab", Next.str(new char[]{'a', 'b'}));
		assertEquals("cba", Next.reverse("abc"));
		// 'a' sits at indices 0 and 2 of "aba".
		assertEquals(Arrays.asList(0, 2), Next.stringFindCharsNumber("aba", 'a'));
		assertEquals("a\r\nb", new Next().strForWindows("a\nb"));
	}

	@Test
	public void systemProperties(){
		assertEquals(System.getProperty("user.dir"), Next.getProperty("user.dir"));
		capture();
		Next.showProperty();
		String shown=captured.toString();
		// The leading "\n" requires java.version to start a line, in key=value form.
		assertTrue(shown.contains("\njava.version="+System.getProperty("java.version")));
		assertFalse(shown.contains("\u0080"));
	}
}
