/*
 * Holds one row of the image-versions table: an image type, a JSON string of versions and a URL
 * template, all kept as raw text. getContentValues and parseCursor map the three fields to and
 * from the columns named in Db. The Parcelable members carry the same three fields between Android
 * components. Nothing here parses versionsJson or fills in urlTemplate.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

public class ImageVersion implements DbObject, Parcelable {

    private String imageType;
    private String versionsJson;
    public static final String DEFAULT = "1";
    private String urlTemplate;

    public ImageVersion() {
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.IMAGE_TYPE, imageType);
        values.put(Db.VERSIONS_JSON, versionsJson);
        values.put(Db.URL_TEMPLATE, urlTemplate);
        return values;
    }

    /**
     * Reads only the current row, so the caller positions the cursor first. Each of the three Db
     * columns must be in the projection, because getColumnIndex is used without a check.
     */
    public static ImageVersion parseCursor(Cursor cursor) {
        ImageVersion data = new ImageVersion();
        data.setImageType(cursor.getString(cursor.getColumnIndex(Db.IMAGE_TYPE)));
        data.setVersionsJson(cursor.getString(cursor.getColumnIndex(Db.VERSIONS_JSON)));
        data.setUrlTemplate(cursor.getString(cursor.getColumnIndex(Db.URL_TEMPLATE)));
        return data;
    }

    public interface Db extends ProviGenBaseContract {
        @Column(Column.Type.TEXT)
        String IMAGE_TYPE = "imageType";
        @Column(Column.Type.TEXT)
        String VERSIONS_JSON = "versionsJson";
        @Column(Column.Type.TEXT)
        String URL_TEMPLATE = "urlTemplate";
        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://a.league.live/imageversions");
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getUrlTemplate() {
        return urlTemplate;
    }

    public void setUrlTemplate(String urlTemplate) {
        this.urlTemplate = urlTemplate;
    }

    public String getVersionsJson() {
        return versionsJson;
    }

    public void setVersionsJson(String versionsJson) {
        this.versionsJson = versionsJson;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: type, then
        // versions, then template.
        dest.writeString(this.imageType);
        dest.writeString(this.versionsJson);
        dest.writeString(this.urlTemplate);
    }

    private ImageVersion(Parcel in) {
        this.imageType = in.readString();
        this.versionsJson = in.readString();
        this.urlTemplate = in.readString();
    }

    public static final Parcelable.Creator<ImageVersion> CREATOR = new Parcelable.Creator<ImageVersion>() {
        @Override
        public ImageVersion createFromParcel(Parcel source) {
            return new ImageVersion(source);
        }

        @Override
        public ImageVersion[] newArray(int size) {
            return new ImageVersion[size];
        }
    };
}
