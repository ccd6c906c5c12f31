/*
 * Maps one ladder sort order, parsed from JSON by LoganSquare or Moshi, onto the positions of a
 * flat list made of section headers and team rows. Each section's teamIds list gives its team
 * rows, and the header positions leave one slot per section before its teams. For example,
 * sections of sizes 3 and 2 put headers at 0 and 4. The lookup methods take a position and walk
 * the sections in order, summing team counts, to find the team id, section, row number or
 * separator. headerIndexes and itemsCount are caches derived from sortSections and are rebuilt or
 * reset when the sections change.
 */
package com.telrozo.core.data.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class LadderSort implements Parcelable {
    @Json(name = "sortTitle")
    @JsonField(name = "sortTitle")
    private String title;
    @Json(name = "sections")
    @JsonField(name = "sections")
    private List<LadderSortSection> sortSections;
    /**
     * Flat-list positions of the section headers, in ascending order. The field is null until the
     * sections are known.
     */
    private List<Integer> headerIndexes;
    private int itemsCount = 0;

    public LadderSort() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<LadderSortSection> getSortSections() {
        return sortSections;
    }

    public void setSortSections(List<LadderSortSection> sortSections) {
        this.sortSections = sortSections;
        // Setting the sections rebuilds the header positions and clears the cached count, so later
        // lookups see the new sections.
        headerIndexes = createHeaderIndexes();
        itemsCount = 0;
    }

    public LadderSort(String title, ArrayList<LadderSortSection> sortSections) {
        this.title = title;
        this.sortSections = sortSections;
        headerIndexes = createHeaderIndexes();
    }

    public int getItemsCount() {
        if (sortSections == null) {
            return 0;
        }
        // The team total is counted once and cached. Headers are not included, and setSortSections
        // resets the cache.
        if (itemsCount == 0) {
            for (LadderSortSection section : sortSections) {
                itemsCount = itemsCount + section.getTeamIds().size();
            }
        }

        return itemsCount;
    }

    /**
     * Here position counts teams only, without headers. With sections of 3 and 2 and position 4,
     * sum becomes 3 and then 5, and the result is the second id of the second section (4 - 3 = 1).
     * A position past the end gives -1.
     */
    public int getTeamIdItem(int position) {
        if (sortSections == null) {
            return -1;
        }
        int sum = 0;
        int lowerBound = 0;
        for (LadderSortSection section : sortSections) {
            sum += section.getTeamIds().size();
            if (position < sum) {
                return section.getTeamIds().get(position - lowerBound);
            } else {
                lowerBound = sum;
            }
        }
        return -1;
    }

    /**
     * After each section's teams, one extra slot is added to the running sum. With sections of 3
     * and 2, position 2 gives 0 and position 3 gives 1. Positions past the end give the last
     * section.
     */
    public int getSectionId(int position) {
        if (sortSections == null) {
            return 0;
        }
        int sum = 0;
        int result = 0;
        for (LadderSortSection section : sortSections) {
            sum += section.getTeamIds().size();
            if (position < sum) {
                return result;
            } else {
                result++;
            }
            sum++;
        }
        return result - 1;
    }

    private List<Integer> createHeaderIndexes() {
        if (sortSections == null) {
            return null;
        }
        // The list is also stored in the field as it is built.
        headerIndexes = new ArrayList<>(sortSections.size());
        int sum = 0;
        int diff = 0;
        for (LadderSortSection section : sortSections) {
            // A section's header sits after all earlier teams plus one slot for each earlier
            // header.
            headerIndexes.add(diff + sum);
            sum += section.getTeamIds().size();
            diff++;
        }
        return headerIndexes;
    }

    public boolean isHeader(int position) {
        if (headerIndexes == null) {
            return false;
        }
        // This reads the field directly. So after the no-argument constructor, and before
        // setSortSections, no position counts as a header.
        return headerIndexes.contains(position);
    }

    private List<Integer> getHeaderIndexes() {
        if (headerIndexes == null) {
            headerIndexes = createHeaderIndexes();
        }
        return headerIndexes != null ? headerIndexes : new ArrayList<Integer>();
    }

    /**
     * headerIndexes is built by the two-argument constructor, setSortSections and the parcel
     * constructor. The no-argument constructor leaves it null, and it is then built on first use.
     */
    public int getHeadersCountBefore(int position) {
        int headersCount = 0;
        // Counts only headers strictly below position. With headers at 0 and 4, position 4 gives 1
        // and position 5 gives 2.
        for (Integer i : getHeaderIndexes()) {
            if (i < position) {
                headersCount++;
            }
        }
        return headersCount;
    }

    /**
     * Returns the last header at or before position, and relies on the ascending order to stop
     * early. With headers at 0 and 4, position 5 gives 4 and position 3 gives 0. With no headers
     * the result is 0.
     */
    public int getHeaderIndex(int position) {
        int result = 0;
        for (Integer i : getHeaderIndexes()) {
            if (i > position) break;
            result = i;
        }

        return result;
    }

    public String getSectionTitle(int position) {
        if (sortSections == null) {
            return "";
        }
        return sortSections.get(getSectionId(position)).getTitle();
    }

    public String getSectionGroupTitle(int position) {
        if (sortSections == null) {
            return "";
        }

        return sortSections.get(getSectionId(position)).getGroupTitle();
    }

    /**
     * Returns the 1-based row inside the section, for a position that counts teams only. With
     * sections of 3 and 2, position 4 gives 2. A position past the end gives 1.
     */
    public int getRowNumber(int position) {
        if (sortSections == null) {
            return 0;
        }
        int sumOfPrev = 0;
        for (LadderSortSection section : sortSections) {
            int sum = sumOfPrev + section.getTeamIds().size();
            if (position < sum) {
                int number = position - sumOfPrev;
                return number + 1;
            }
            sumOfPrev = sum;
        }
        return 1;
    }

    public boolean hasSeparatorLine(int position) {
        if (sortSections == null) {
            return false;
        }
        int sumOfPrev = 0;
        for (LadderSortSection section : sortSections) {
            int sum = sumOfPrev + section.getTeamIds().size();
            if (position < sum) {
                // A separator index of 0 means there is none. Otherwise it names the 1-based row
                // that carries the line, so a separator of 2 marks the second team of that
                // section.
                if (section.getSeparatorIndex() != 0 && section.getSeparatorIndex() == position - sumOfPrev + 1) {
                    return true;
                }
                break;
            }
            sumOfPrev = sum;
        }
        return false;
    }

    /*
   * Parceling
   *
   * */

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor: title, a flag byte for the section list, then the
        // list.
        dest.writeString(title);
        if (sortSections == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(sortSections);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * headerIndexes and itemsCount are not parceled; the header positions are rebuilt from the
     * sections.
     */
    private LadderSort(Parcel in) {
        title = in.readString();
        if (in.readByte() == 0x01) {
            sortSections = new ArrayList<LadderSortSection>();
            in.readList(sortSections, LadderSortSection.class.getClassLoader());
        } else {
            sortSections = null;
        }
        headerIndexes = createHeaderIndexes();
    }

    public static final Creator<LadderSort> CREATOR = new Creator<LadderSort>() {
        @Override
        public LadderSort createFromParcel(Parcel in) {
            return new LadderSort(in);
        }

        @Override
        public LadderSort[] newArray(int size) {
            return new LadderSort[size];
        }
    };
}
