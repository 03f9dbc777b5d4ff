/*
 * Parcelable model of one attachment while an email is being composed. It can be built empty, from
 * an existing mailbox attachment, from a local file, or back from a parcel. It exposes getters and
 * setters, plus an extension derived from the name. The parcel constructor and writeToParcel must
 * read and write the same seven fields in the same order.
 */
package com.selratia.base.emails.attachments;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.files.FileInfo;
import com.selratia.base.ui.emails.EmailWithRecipients;

public class ComposeAttachment implements Parcelable {
    private String mContentType;
    private FileInfo mFileInfo;
    private String mName;
    private long mSize;
    private Long mSourceAttachmentId;
    private Long mTemplateAttachmentId;
    private Long mUploadId;

    public ComposeAttachment() {
    }

    /**
     * Copies the name, size and two ids from mailbox attachment info; content type and file info
     * stay null.
     */
    public ComposeAttachment(EmailWithRecipients.MailboxInfo mailboxInfo) {
        this.mName = mailboxInfo.name;
        this.mSize = mailboxInfo.size;
        this.mSourceAttachmentId = mailboxInfo.parentId;
        this.mUploadId = mailboxInfo.createdAt;
    }

    public ComposeAttachment(FileInfo fileInfo) {
        this.mContentType = fileInfo.getContentType();
        // A file with no filename leaves the name null.
        this.mName = fileInfo.getFilename() != null ? fileInfo.getFilename().getName() : null;
        this.mSize = fileInfo.getFileSize();
        this.mFileInfo = fileInfo;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: content type, file info, upload
     * id, template id, name, size, source id. Reordering either side corrupts every field after
     * the change.
     */
    public ComposeAttachment(Parcel parcel) {
        this.mContentType = parcel.readString();
        this.mFileInfo = (FileInfo) parcel.readParcelable(FileInfo.class.getClassLoader());
        // readValue returns the boxed Long or null, matching writeValue on the writing side.
        this.mUploadId = (Long) parcel.readValue(Long.class.getClassLoader());
        this.mTemplateAttachmentId = (Long) parcel.readValue(Long.class.getClassLoader());
        this.mName = parcel.readString();
        this.mSize = parcel.readLong();
        this.mSourceAttachmentId = (Long) parcel.readValue(Long.class.getClassLoader());
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String getContentType() {
        return this.mContentType;
    }

    /**
     * Returns the text after the last dot, so "report.final.pdf" gives "pdf" and "report." gives
     * an empty string. A name with no dot gives null, and so does one whose only dot is at index
     * 0, such as ".env".
     */
    public String getExtension() {
        // 46 is '.'
        int lastIndexOf = this.mName.lastIndexOf(46);
        if (lastIndexOf > 0) {
            return this.mName.substring(lastIndexOf + 1);
        }
        return null;
    }

    public FileInfo getFileInfo() {
        return this.mFileInfo;
    }

    public String getName() {
        return this.mName;
    }

    public long getSize() {
        return this.mSize;
    }

    public Long getSourceAttachmentId() {
        return this.mSourceAttachmentId;
    }

    public Long getTemplateAttachmentId() {
        return this.mTemplateAttachmentId;
    }

    public Long getUploadId() {
        return this.mUploadId;
    }

    public void setContentType(String contentType) {
        this.mContentType = contentType;
    }

    public void setFileInfo(FileInfo fileInfo) {
        this.mFileInfo = fileInfo;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setSize(long size) {
        this.mSize = size;
    }

    public void setTemplateAttachmentId(Long templateAttachmentId) {
        this.mTemplateAttachmentId = templateAttachmentId;
    }

    public void setUploadId(Long uploadId) {
        this.mUploadId = uploadId;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mContentType);
        parcel.writeParcelable(this.mFileInfo, flags);
        // writeValue keeps null distinct from a number for the nullable ids, unlike the writeLong
        // used for the primitive size.
        parcel.writeValue(this.mUploadId);
        parcel.writeValue(this.mTemplateAttachmentId);
        parcel.writeString(this.mName);
        parcel.writeLong(this.mSize);
        parcel.writeValue(this.mSourceAttachmentId);
    }

    /**
     * Rebuilds instances through the parcel constructor.
     */
    public static final Parcelable.Creator<ComposeAttachment> CREATOR = new Parcelable.Creator<ComposeAttachment>() {
        @Override // android.os.Parcelable.Creator
        public ComposeAttachment createFromParcel(Parcel parcel) {
            return new ComposeAttachment(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ComposeAttachment[] newArray(int size) {
            return new ComposeAttachment[size];
        }
    };
}
