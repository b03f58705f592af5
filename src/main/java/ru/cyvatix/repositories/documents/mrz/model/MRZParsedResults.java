/*
 * Binds the MRZ result root to its field items; inline means they sit directly under the root with
 * no wrapper element.
 */
package ru.cyvatix.repositories.documents.mrz.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "DOC_MRZ_OCR_DATA", strict = false)
public class MRZParsedResults {

    @ElementList(inline = true)
    public List<MRZDataItem> mrzDataItemList;

    public List<MRZDataItem> getItemsList() {
        return mrzDataItemList;
    }
}
