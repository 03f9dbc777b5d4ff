/*
 * Maps a MIME type or a file name to one of a fixed set of document kinds, each carrying a
 * description string resource and a normal and an inverse icon resource. fromFileName takes the
 * text after the last dot, lowercases it, asks Android's MimeTypeMap for a MIME type and hands
 * that to fromMimeType. fromMimeType tries the exact-match table first, then the image/, audio/
 * and video/ prefixes, and falls back to UNKNOWN.
 */
package app.document;

import android.webkit.MimeTypeMap;

import com.selratia.base.R;
import com.google.common.collect.ImmutableMap;

import java.util.Locale;

public enum DocumentType {
	EXCEL(R.string.document_type_excel, R.drawable.ic_material_microsoft_excel, R.drawable.ic_material_microsoft_excel_inverse),
	KEYNOTE(R.string.document_type_keynote, R.drawable.ic_material_generic_document, R.drawable.ic_material_generic_document_inverse),
	NUMBERS(R.string.document_type_numbers, R.drawable.ic_material_generic_document, R.drawable.ic_material_generic_document_inverse),
	PAGES(R.string.document_type_pages, R.drawable.ic_material_generic_document, R.drawable.ic_material_generic_document_inverse),
	PDF(R.string.document_type_pdf, R.drawable.ic_material_pdf, R.drawable.ic_material_pdf_inverse),
	POWERPOINT(R.string.document_type_powerpoint, R.drawable.ic_material_microsoft_powerpoint, R.drawable.ic_material_microsoft_powerpoint_inverse),
	WORD(R.string.document_type_word, R.drawable.ic_material_microsoft_word, R.drawable.ic_material_microsoft_word_inverse),
	IMAGE(R.string.document_type_image, R.drawable.ic_material_image, R.drawable.ic_material_image_inverse),
	AUDIO(R.string.document_type_audio, R.drawable.ic_material_speaker, R.drawable.ic_material_speaker_inverse),
	VIDEO(R.string.document_type_video, R.drawable.ic_material_video, R.drawable.ic_material_video_inverse),
	TEXT(R.string.document_type_txt, R.drawable.ic_material_text, R.drawable.ic_material_text_inverse),
	ZIP(R.string.document_type_zip, R.drawable.ic_material_zip, R.drawable.ic_material_zip_inverse),
	UNKNOWN(R.string.document_type_generic, R.drawable.ic_material_generic_document, R.drawable.ic_material_generic_document_inverse);


	/**
	 * Fixed per constant; KEYNOTE, NUMBERS, PAGES and UNKNOWN share the generic document icons, so
	 * callers cannot tell them apart by icon alone.
	 */
	public final int descriptionResId;
	public final int iconResId;
	public final int inverseIconResId;

	DocumentType(int descriptionResId, int iconResId, int inverseIconResId) {
		this.descriptionResId = descriptionResId;
		this.iconResId = iconResId;
		this.inverseIconResId = inverseIconResId;
	}

	/**
	 * Holds exact MIME strings only, and lookups are case-sensitive, so "Application/PDF" misses
	 * here and, matching no prefix either, ends as UNKNOWN.
	 */
	private static final ImmutableMap<String, DocumentType> MIME_TYPE_TO_FILE_TYPE;

	static {
		ImmutableMap.Builder builder = ImmutableMap.builder();
		builder.put("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", EXCEL);
		builder.put("application/vnd.ms-excel", EXCEL);
		builder.put("application/vnd.apple.keynote", KEYNOTE);
		builder.put("application/vnd.apple.numbers", NUMBERS);
		builder.put("application/vnd.apple.pages", PAGES);
		builder.put("application/pdf", PDF);
		builder.put("application/vnd.openxmlformats-officedocument.presentationml.presentation", POWERPOINT);
		builder.put("application/vnd.ms-powerpoint", POWERPOINT);
		builder.put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", WORD);
		builder.put("application/msword", WORD);
		builder.put("text/plain", TEXT);
		builder.put("application/zip", ZIP);
		// buildOrThrow fails if the same MIME string is put twice, so a duplicate key added above
		// breaks class initialisation.
		MIME_TYPE_TO_FILE_TYPE = builder.buildOrThrow();
	}

	public static DocumentType fromMimeType(String mimeType) {
		if (mimeType == null) {
			return UNKNOWN;
		}
		// An exact match wins over the prefix checks; no key in the table starts with image/,
		// audio/ or video/, so the order only matters if such a key is added.
		if (MIME_TYPE_TO_FILE_TYPE.containsKey(mimeType)) {
			return MIME_TYPE_TO_FILE_TYPE.get(mimeType);
		}
		if (mimeType.startsWith("image/")) {
			return IMAGE;
		}
		if (mimeType.startsWith("audio/")) {
			return AUDIO;
		}
		if (mimeType.startsWith("video/")) {
			return VIDEO;
		}
		return UNKNOWN;
	}

	public static DocumentType fromFileName(String fileName) {
		// A dot at index 0, as in ".profile", counts as no extension, as does a name with no dot;
		// for "Report.PDF" the index is 6 and ext becomes "pdf".
		int extIndex = fileName.lastIndexOf('.');
		boolean hasExt = extIndex > 0;
		if (!hasExt) {
			return UNKNOWN;
		}
		// Locale.US keeps lowercasing stable in locales with special case rules. A trailing dot
		// leaves an empty extension.
		String ext = fileName.substring(extIndex + 1).toLowerCase(Locale.US);
		MimeTypeMap mtm = MimeTypeMap.getSingleton();
		// Null for an extension the platform does not know, which fromMimeType turns into UNKNOWN.
		String mimeType = mtm.getMimeTypeFromExtension(ext);
		return fromMimeType(mimeType);
	}

}
