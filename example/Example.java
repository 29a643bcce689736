import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import elvolin.Next;

/**
 * A caller of elvolin.Next: reads a name and whole numbers, prints their sum and max,
 * saves them as properties and reads one back.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		String name=Next.read();
		List<Integer> numbers=new ArrayList<>();
		// Every token after the name is read as a whole number until Next.hasRead reports no more
		// input.
		while(Next.hasRead()){
			numbers.add(Next.readInt());
		}
		int sum=Next.sum(numbers), max=Next.max(numbers);
		Next.println("Hello, "+name+"!");
		Next.println("sum: "+sum);
		Next.println("max: "+max);

		Map<String,String> map=new HashMap<>();
		map.put("sum", Next.str(sum));
		map.put("max", Next.str(max));
		File file=File.createTempFile("example", ".properties");
		Next.saveProperties(map, file);
		Next.println("read back: sum="+Next.loadProperties(file, "sum"));
		// The temporary file is deleted only after the sum has been read back from it.
		file.delete();
		Next.finish();
	}
}
