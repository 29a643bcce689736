/*
 * A static utility toolbox: console printing and a shared Scanner over standard input, line-based
 * text files and Java-serialized objects, reflective field dumps, current-time getters, integer
 * and double list folds, string helpers, external process runs, key=value property files, desktop
 * open/edit/browse, full-screen capture, and a modal AWT dialog. Most methods catch their own
 * checked exceptions and report failure by returning false or null instead of throwing.
 * saveProperties builds a Data object only for its saved flag, and Data writes its map through
 * saveText. showDialog and closeDialog share the one static dialog held by MyDialog.
 */
package elvolin;

import java.awt.AWTException;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.LocalDateTime;
import java.time.Month;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

public class Next {
public static String memo="";
	/**
	 * A fixed array of 100 raw Consumer slots, all null until assigned.
	 */
	public static Consumer[] con=new Consumer[100];
	//基体
	public static <T>void println(T t){
		System.out.println(t);
	}
	public static void println(){
		System.out.println();
	}
	public static <T>void print(T t){
		System.out.print(t);
	}
	//e is error
	public static <T>void ePrint(T t){
		System.err.print(t);
	}
	public static <T>void ePrintln(T t){
		System.err.println(t);
	}
	//w is window
	public static <T>void printw(T t){
		// Appends CR LF itself, so the line ends the Windows way whatever the platform separator
		// is.
		System.out.print(t+"\r\n");
	}
	public static <T> void arrayPrintln(T... t){
		for(T temp:t){
			println(temp);
		}
	}
	/**
	 * The separator follows every element, the last one included, so ("-", 1, 2) prints "1-2-".
	 */
	public static <T> void arrayPrint(String joins,T... t){
		for(T temp:t){
			print(temp+joins);
		}
	}
	public static <T> void arrayPrint(T... t){
		for(T temp:t){
			print(temp);
		}
	}
	//scan
	public static Scanner scan=new Scanner(System.in);
	public static int readInt(){
		return scan.nextInt();
	}
	public static long readLong(){
		return scan.nextLong();
	}
	public static float readFloat(){
		return scan.nextFloat();
	}
	public static double readDouble(){
		return scan.nextDouble();
	}
	public static String read(){
		return scan.next();
	}
	public static String readLine(){
		return scan.nextLine();
	}
	public static boolean hasRead(){
		return scan.hasNext();
	}
	//IO部分
	/**
	 * 每个字符串写成一行
	 */
	public static boolean saveText(File file,String... value){
		try {
			// Opening the PrintWriter creates or truncates the file, and println uses the platform
			// line separator; with no values the file is left empty.
			PrintWriter out=new PrintWriter(file);
			List list=Arrays.asList(value);
			list.forEach((v)->out.println(v));
			out.close();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 文件不存在时返回null
	 */
	public static List readText(File file){
		// Line terminators are dropped; an empty file gives an empty list, while null means only
		// that the file could not be opened.
		try {
			List temp=new ArrayList();
			Scanner sc=new Scanner(file);
			while(sc.hasNextLine()){
				temp.add(sc.nextLine());
			}
			sc.close();
			return temp; 
		} catch (FileNotFoundException e) {
			return null;
		}
		
	}
	/**
	 * 序列化对象写入文件，文件不存在时先创建
	 */
	public static <T>boolean saveObject(T t,File file){
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		// Try-with-resources closes and flushes the stream; a non-Serializable object makes
		// writeObject throw NotSerializableException, an IOException, so the method returns false.
		try(ObjectOutputStream os=new ObjectOutputStream(new FileOutputStream(file))){
			os.writeObject(t);
			
				return true;
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		
	}
	
	/**
	 * Reads a serialized object; the return type is Object because the caller's class is unknown.
	 * @param file to read
	 * @return the appoint Object
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public static Object readObject(File file) throws FileNotFoundException, IOException, ClassNotFoundException{
		
		// A missing file is created empty, and the ObjectInputStream constructor then reaches end
		// of file on it and throws EOFException to the caller.
		if(!file.exists()){
			try {
				file.createNewFile();
		
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		try(ObjectInputStream is=new ObjectInputStream(new FileInputStream(file))){
			return is.readObject();
		}
	}
	//Factory
	public static <T>String createSingleJson(T classes){
		String ans="{\r\n";
		List<String> reStr=new LinkedList<>();
		try {
			// Only fields declared by the runtime class are listed, not inherited ones, and values
			// go through their toString without quotes; e.g. int a=1 and String b="x" give
			// "{\r\n\ta: 1,\r\n\tb: x\r\n}". An access failure ends the loop but keeps the entries
			// already added.
			for(Field f:classes.getClass().getDeclaredFields()){
				f.setAccessible(true);
				String name=f.getName()+": ";
				reStr.add("\t"+name+f.get(classes));	
			}
			
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
		
		
		
		// Joining puts ",\r\n" between entries, so the last entry has no trailing comma.
		ans+=String.join(",\r\n", listToArray(reStr));
		ans+="\r\n}";
		return ans;
	}
	public static int getSecondNow(){
		// Each getter builds its own Time, so getHourNow followed by getMinuteNow can straddle an
		// hour boundary, e.g. 10:59:59.999 gives hour 10 and then minute 0.
		return new Time().second;
	}
	public static int getHourNow(){
		return new Time().hour;
	}
	
	public static int getMinuteNow(){
		return new Time().minute;
	}
	
	
	public static int getYearNow(){
		return new Time().year;
	}
	
	public static int getMonthNow(){
		// Month.getValue maps the enum to 1 through 12.
		return new Time().month.getValue();
	}
	
	//Stream Num
	public static int sum(List<Integer> list){
		// An empty list sums to 0, an overflowing sum wraps silently, and a null element throws
		// NullPointerException when unboxed.
		return list.stream().mapToInt(x->x).sum();
	}
	public static int multiple(List<Integer> list){
		// The identity is 1, so an empty list gives 1; [2, 3, 4] gives 24.
		return list.stream().mapToInt(x->x).reduce(1,(a,b)->a*b);
	}
	public static int max(List<Integer> list){
		// An empty list gives 0, which looks the same as a real maximum of 0.
		return list.stream().mapToInt(x->x).max().orElse(0);
	}
	public static int min(List<Integer> list){
		return list.stream().mapToInt(x->x).min().orElse(0);
	}
	public static double sumDuble(List<Double> list){
		return list.stream().mapToDouble(x->x).sum();
	}
	public static double multipleDouble(List<Double> list){
		// An empty list gives 1.0.
		return list.stream().mapToDouble(x->x).reduce(1.0,(a,b)->a*b);
	}
	public static double maxDouble(List<Double> list){
		return list.stream().mapToDouble(x->x).max().orElse(0.0);
	}
	public static double minDouble(List<Double> list){
		return list.stream().mapToDouble(x->x).min().orElse(0.0);
	}

	//Fors
	public  void fors(int i,IntConsumer con){
		// An instance method, so it needs a Next object; it calls con with 0 through i-1, and
		// nothing runs when i is 0 or less.
		IntStream.range(0, i).forEach(con);
	}

	
	//list组成要素
	public static<T>List asList(T... ts){
		// Unlike Arrays.asList, this is a separate, resizable ArrayList.
		List temp=new ArrayList<T>();
		for(T tTemp:ts){
			temp.add(tTemp);
		}
		return temp;
	}
	//List to Array
	public static String[] listToArray(List list){
		// Every element must be a String, or toArray throws ArrayStoreException.
		return (String[])list.toArray(new String[list.size()]);
	}			
	
	public static <T> String str(T t){
		return String.valueOf(t);
	}

	public static <T> String str(char[] t){
		// This overload is chosen for char[] arguments; the generic str would erase to Object and
		// give the array's identity text instead of its characters.
		return new String(t);
	}
	public static String reverse(String temp){
		StringBuilder sb=new StringBuilder(temp);
		return sb.reverse().toString();
	}
	/**
	 * Returns the zero-based index of each occurrence, e.g. ("a,b,c", ',') gives [1, 3], and an
	 * empty list when there are none.
	 */
	public static List<Integer> stringFindCharsNumber(String sentence,char find){
		List<Integer> list=new ArrayList<Integer>();
		char[] c=sentence.toCharArray();
		for(int i=0;i<c.length;i++){
			if(c[i]== find ){
				list.add(i);
			}
		}
		return list;
	}
	
	public String strForWindows(String sentence){
		// Each bare newline becomes CR LF; text that already has CR LF gains a second CR, e.g.
		// "a\r\nb" becomes "a\r\r\nb".
		return sentence.replaceAll("\n", "\r\n");		
	}
	//cmd部分
	public static boolean doCMD(String[] cmd){
		// cmd[0] is the program and the rest are its arguments, with no shell. Output is merged
		// and discarded, the call waits for the process to exit, and the result is true whatever
		// exit code the process returns.
		ProcessBuilder builder=new ProcessBuilder(cmd);
		builder.redirectErrorStream(true);
		builder.redirectOutput(ProcessBuilder.Redirect.DISCARD);
		try {
			Process p=builder.start();
			p.waitFor();
			return true;
		} catch (IOException | InterruptedException ex) {
			ex.printStackTrace();
			return false;
		}
		
		
	}
	/**
	 * @param judge print the process output when true
	 * @param cmd
	 * @return
	 */
	public static boolean doCMD(boolean judge,String[] cmd){
		ProcessBuilder builder=new ProcessBuilder(cmd);
		// With error merged into output, the later read of getErrorStream ends at once, and all
		// text arrives through the first loop.
		if(judge){
			builder.redirectErrorStream(true);
		}else {
			return doCMD(cmd);
		}
		try {
			Process p=builder.start();
			BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
	        String line = null;
	        // Lines print as the process writes them; the loop ends at end of stream, once the
	        // process closes its output.
	        while ( (line = br.readLine()) != null) {
	            println(line);
	        }
	         
	        br = new BufferedReader(new InputStreamReader(p.getErrorStream()));
	        while ( (line = br.readLine()) != null) {
	            println(line);
	        }
			p.waitFor();
			return true;
		} catch (IOException | InterruptedException ex) {
			ex.printStackTrace();
			return false;
		}
		
		
	}
	/**
	 * Writes the map to the file as key=value lines.
	 * @param map
	 * @param file
	 * @return
	 */
	public static boolean saveProperties(Map<String, String> map,File file){
		// Constructing Data writes the file; keys and values go out verbatim, without the escaping
		// Properties.store would add, so a key holding '=', ':', spaces or backslashes may read
		// back differently through loadProperties.
		return new Data(file,map).saved;
	}
	public static String loadProperties(File file,String key) {
		// The whole file is parsed again for each lookup; null means either an unreadable file or
		// a missing key.
		Properties properties=new Properties();
		try {
			InputStream inputStream = new FileInputStream(file);
			properties.load(inputStream);
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return properties.getProperty(key);		
	}
	public static void finish(){
		System.exit(0);
	}
	
	public static void showProperty(){
		// Replacing ", " puts each entry on its own line, but a property value that contains ", "
		// is split as well.
		println(System.getProperties().toString().replaceAll(", ", "\n"));
	}
	
	
	public static String getProperty(String key){
		return System.getProperty(key);
	}
	public static boolean open(File file){
		// Returns false when Desktop is unsupported or the open fails with IOException; other
		// runtime exceptions propagate.
		if(Desktop.isDesktopSupported()){
			Desktop desk=Desktop.getDesktop();
			try {
				desk.open(file);
				return true;
			} catch (IOException e) {
				return false;			
			}
		}else {
			return false;
		}
	}
	
	public static boolean edit(File file){
		if(Desktop.isDesktopSupported()){
			Desktop desk=Desktop.getDesktop();
			try {
				// Throws UnsupportedOperationException, which is not caught here, when the
				// platform lacks the EDIT action.
				desk.edit(file);
				return true;
			} catch (IOException e) {
				return false;
			}
		}else {
			return false;
		}
		
	}
	
	public static boolean browse(URI url){
		if(Desktop.isDesktopSupported()){
			Desktop desk=Desktop.getDesktop();
			try {
				desk.browse(url);
				return true;
			} catch (IOException e) {
				return false;
			}
			
		}else {
			return false;
		}
	}
	
	public static boolean putScreen(File dir,String filename){
		if(!dir.exists()){
			dir.mkdirs();
		}
		try {
				Robot robot = new Robot();
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				// Only the primary screen size from Toolkit is captured, starting at 0,0; the file
				// is PNG data whatever extension filename carries.
				BufferedImage image = robot.createScreenCapture(new Rectangle(0, 0, screenSize.width, screenSize.height));
				ImageIO.write(image, "PNG", new File(dir, filename));
				return true;
		} catch (AWTException | IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	public static Image getScreen(){
		try {
			Robot robot = new Robot();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			BufferedImage image = robot.createScreenCapture(new Rectangle(0, 0, screenSize.width, screenSize.height));
			return image;
		} catch (AWTException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static void showDialog(String tittle,String value,int w,int h){
		// The dialog is modal, so show blocks the calling thread until the dialog is hidden or
		// disposed.
		new MyDialog(tittle, value, w, h).show();
	}
	
	public static void closeDialog(String tittle,String value,int w,int h){
		// The parameters are ignored; this hides whichever dialog was created last, throws
		// NullPointerException before any showDialog, and must run on a thread other than the one
		// blocked in showDialog.
		MyDialog.d.setVisible(false);
	}
	
	//AWT
	public static class MyDialog extends WindowAdapter{
		
	    private static Dialog d;
	    private Frame f=new Frame();
	    private String tittle;
		private String value;
		private int h;
		private int w;
	    
	    MyDialog(String tittle,String value,int w,int h){
	    	this.tittle=tittle;
	    	this.value=value;
	    	this.h=h;
	    	this.w=w;
	    	// The true argument makes the dialog modal.
	    	d=new Dialog(f, tittle, true);
	    	d.setLayout(new FlowLayout());
	    	d.add(new Label(value));
	    	d.setSize(w, h);
	    	d.addWindowListener(this);
	    }
	    public void show(){
	    	d.setVisible(true);
	    }
	    
	    public void close(){
	    	d.setVisible(false);
	    	
		}
	    public void exit(){
	    	// Ends the whole JVM, not only the dialog.
	    	System.exit(0);
	    }
	    
	    // Closes the window
	    @Override
	    public void windowClosing(WindowEvent e)
	    {
	    	//frame closed then dispose
	    	f.dispose();
	    }
	}

	//Time
	private static class Time {
			/**
			 * Each field calls LocalDateTime.now() separately, so the fields may come from
			 * slightly different instants.
			 */
			int second=LocalDateTime.now().getSecond();
			int minute=LocalDateTime.now().getMinute();
			int hour=LocalDateTime.now().getHour();
			int day=LocalDateTime.now().getDayOfMonth();
			Month month=LocalDateTime.now().getMonth();
			int year=LocalDateTime.now().getYear();
		
	}
	/**
	 * 以key=value的形式逐行保存Map
	 */
	public static class Data {
		private File file;
		/**
		 * Holds key=value entries written in the map's own key iteration order.
		 */
		private Map<String,String> proerties=new HashMap<>();
		private boolean saved;
		
		public Data(File file, Map map) {
			this.file = file;
			this.proerties=map;
			// The flag is set once here; later calls to save do not update it.
			saved=save();
		}

		public boolean save(){
			return Next.saveText(file, toStrings(proerties));
		}
public String[] toStrings(Map<String, String> map) {
				// An empty map gives an empty array and so an empty file; a null value is written
				// as "key=null".
				String temp[]=new String[map.keySet().size()];
				int count=0;
			for (String key : map.keySet()) {
				
				temp[count++]=key+"="+map.get(key);
				
		}
			return temp;
}
		}
	
}
