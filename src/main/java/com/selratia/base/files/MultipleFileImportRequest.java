/*
 * Holds a batch of files to import into one attachable. It can be parcelled, and it expands into
 * one ImportRequest per file. Identity is a random UUID token created at construction and carried
 * through the parcel, so a copy read back from a parcel equals the original. Two separately built
 * requests with identical contents never compare equal.
 */
package com.selratia.base.files;

import android.os.Parcel;
import android.os.Parcelable;

import checks.Preconditions;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class MultipleFileImportRequest implements Parcelable {
    private Attachable mAttachable;
    private ArrayList<FileInfo> mFileInfos;
    private String mToken;

    /**
     * Reads token, attachable and list in the same order writeToParcel writes them.
     */
    private MultipleFileImportRequest(Parcel parcel) {
        this.mToken = parcel.readString();
        this.mAttachable = Attachable.CREATOR.createFromParcel(parcel);
        this.mFileInfos = new ArrayList<>();
        parcel.readList(this.mFileInfos, FileInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<MultipleFileImportRequest> CREATOR = new Parcelable.Creator<MultipleFileImportRequest>() {
        @Override // android.os.Parcelable.Creator
        public MultipleFileImportRequest createFromParcel(Parcel parcel) {
            return new MultipleFileImportRequest(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public MultipleFileImportRequest[] newArray(int size) {
            return new MultipleFileImportRequest[size];
        }
    };

    public MultipleFileImportRequest(Attachable attachable, List<FileInfo> list) {
        // Each construction gets a fresh token, which is the only field equals and hashCode use.
        this.mToken = UUID.randomUUID().toString();
        this.mAttachable = attachable;
        // The given list is copied, so later changes to the caller's list don't reach this
        // request.
        this.mFileInfos = Lists.newArrayList(list);
    }

    /**
     * Returns the requests in list order. An empty list yields an empty result without checking
     * the attachable at all.
     */
    public List<ImportRequest> buildRequests() {
        ArrayList<ImportRequest> requests = new ArrayList<>();
        Iterator<FileInfo> it = this.mFileInfos.iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            if (!hasNext) {
                return requests;
            }
            FileInfo fileInfo = it.next();
            Attachable attachable = this.mAttachable;
            // The state checks run once per file, so a null attachable fails on the first file and
            // a null entry fails when it is reached.
            Preconditions.checkState("Attachable uri is null, state: " + attachable + "," + fileInfo, attachable != null);
            Preconditions.checkState("Filo info is null, state: " + attachable + "," + fileInfo, fileInfo != null);
            requests.add(new ImportRequest(attachable, fileInfo));
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Only the token is compared; the attachable and the files are ignored.
        return this.mToken.equals(((MultipleFileImportRequest) obj).mToken);
    }

    public int getRequestsCount() {
        return this.mFileInfos.size();
    }

    public int hashCode() {
        return this.mToken.hashCode();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mToken);
        // Calling this on the attachable means the request can only be written when mAttachable is
        // non-null.
        this.mAttachable.writeToParcel(parcel, flags);
        parcel.writeList(this.mFileInfos);
    }
}
