/*
 * Builds three duplicate pairs by hand, groups them into a result, sorts it and prints each group
 * with its score as a whole-number percentage. It then prints the count of duplicate records and
 * every distinct record per group, keyed by group name and id. Next it renders one status message
 * as JSON and as an XML element written out through a DOM transformer. Last, it looks up a traffic
 * light by the alias "amber". Every value is a literal, so the output shows only how the library
 * formats them.
 */
import java.util.Arrays;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

import com.hi.common.client.types.DuplicateDetectionResult;
import com.hi.common.client.types.DuplicateGroup;
import com.hi.common.client.types.DuplicatePair;
import com.hi.common.client.types.StatusMessage;
import com.hi.common.client.types.TrafficLight;

/**
 * Plays a caller of the library: run from the project's root with mvn -B -q compile exec:exec
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // smith and smith2 share record id "2", so the smith group touches ids 1, 2 and 3 but
        // lists "2" only once among its unique records.
        final DuplicatePair smith = new DuplicatePair("2", new Object[] { "Smith", "Oslo" }, "1",
                new Object[] { "Smyth", "Oslo" }, 0.91);
        final DuplicatePair smith2 = new DuplicatePair("3", new Object[] { "Smith", "Olso" }, "2",
                new Object[] { "Smith", "Oslo" }, 0.876);
        final DuplicatePair jones = new DuplicatePair("5", new Object[] { "Jones", "Bergen" }, "4",
                new Object[] { "Jonse", "Bergen" }, 0.8);

        // sorted() puts groups with more pairs first, so smith (two pairs) prints before jones
        // although it is listed second; 100 processed and 3 skipped records are kept as given.
        final DuplicateDetectionResult result = new DuplicateDetectionResult(
                Arrays.asList(new DuplicateGroup("jones", jones), new DuplicateGroup("smith", smith, smith2)), 100, 3)
                .sorted();
        for (int i = 0; i < result.getDuplicateGroupCount(); i++) {
            final DuplicateGroup group = result.getDuplicateGroup(i);
            // The group score is the mean of its pairs as a fraction, so it is scaled by 100
            // first: smith gives (0.91 + 0.876) / 2 = 0.893, then 89.3, printed as "89 %".
            System.out.println(group + " score "
                    + DuplicatePair.DUPLICATE_PERCENTAGE_FORMAT.format(new Object[] { group.getGroupSimilarityScore() * 100 }));
        }
        // Distinct ids across all groups are 1 to 5, so this prints 5 although six ids appear in
        // the pairs.
        System.out.println("duplicate records: " + result.getDuplicateRecordCount());
        for (Map.Entry<String, Map<String, Object[]>> group : result.getUniqeRecordsInGroups().entrySet()) {
            for (Map.Entry<String, Object[]> record : group.getValue().entrySet()) {
                System.out.println(group.getKey() + " record " + record.getKey() + ": " + Arrays.toString(record.getValue()));
            }
        }

        final StatusMessage message = new StatusMessage("W1", "3 records \"skipped\"");
        System.out.println(message.toJson());
        // The empty document serves as the factory for the message's element; appending it as the
        // root gives the transformer something to write.
        final Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        document.appendChild(message.toXml(document));
        final Transformer transformer = TransformerFactory.newInstance().newTransformer();
        // Without the declaration, the element prints on its own right after the JSON line.
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        transformer.transform(new DOMSource(document), new StreamResult(System.out));
        System.out.println();

        // "amber" resolves to the ORANGE constant, whose name is "Orange".
        final TrafficLight light = TrafficLight.get("amber");
        System.out.println("amber is " + light + ", named " + light.getName());
    }
}
