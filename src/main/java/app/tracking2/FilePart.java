package app.tracking2;

/**
 * One file part of a multipart upload (ImageUploadRequest): the file name sent in the part's
 * Content-Disposition header and the bytes of the file.
 */
public final class FilePart {
   public String fileName;

   public byte[] data;
}
