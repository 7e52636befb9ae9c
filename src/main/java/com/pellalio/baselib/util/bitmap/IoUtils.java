/*
 * Reads files into byte arrays by memory mapping or by streaming, writes bitmaps and byte arrays
 * into directories it creates on demand while external storage is mounted, and converts streams to
 * bytes or UTF-8 text. Saving runs through isCanSave and getFile; the mapped readers pair
 * getMappedByteBuffer with getBytes on a buffer. getBytes(File, int) and toBytes return null when
 * reading fails, while the mapping and saving methods pass their exceptions on.
 */
package com.pellalio.baselib.util.bitmap;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class IoUtils {

    private static final String TAG = "IoUtils";
    /**
     * 使用MappedByteBuffer 快速读取整个文件
     * @param file
     * @return
     * @throws Exception
     */
    public static byte[] getBytesByMappedBuffer(File file) throws Exception {
        // Length -1 tells the three-argument form to take the size from available(), which for a
        // freshly opened FileInputStream is the whole file.
        return getBytesByMappedBuffer(file,0,-1);
    }

    public static byte[] getBytesByMappedBuffer(File file,int offset,int length) throws Exception{
        FileInputStream fis=new FileInputStream(file);
        int fileLength;
        if (length == -1){
            fileLength = fis.available();
        }else {
            fileLength = length;
        }
        FileChannel fc = fis.getChannel();
        // Maps fileLength bytes beginning at offset, so a given length counts from offset, and the
        // next lines copy them into a new heap array.
        MappedByteBuffer inputBuffer = fc.map(FileChannel.MapMode.READ_ONLY, offset, fileLength);
        byte[] dst = new byte[fileLength];
        inputBuffer.get(dst);
        fis.close();
        fc.close();
        return dst;
    }



    /**
     *
     * getBytes(读取字节流)<br/>
     *
     *
     * @param file 要要读取的文件
     * @param bufSize 缓冲区大小
     *
     * @return byte[] 字节数组
     */
    public static byte[] getBytes(File file, int bufSize) {
        byte buf[] = null;
        try {
            FileInputStream fin = new FileInputStream(file);
            // The output grows past its starting 1000 bytes as needed; bufSize only sets how much
            // each read takes and should be positive.
            ByteArrayOutputStream bout = new ByteArrayOutputStream(1000);
            byte[] buffer = new byte[bufSize];
            int len = 0;
            while (-1 != (len = fin.read(buffer))) {
                bout.write(buffer, 0, len);
            }
            fin.close();
            bout.close();
            // Reached only when every read succeeded; a missing file or a read error leaves buf
            // null.
            buf = bout.toByteArray();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
        return buf;
    }

    /**
     * 按 available() 的大小一次性读取整个文件,读取出错时返回已分配的数组或 null
     */
    public static byte[] getBytes(File file) {

        FileInputStream fis  = null;
        byte[] bytes         = null;

        try {
            fis        = new FileInputStream(file);
            bytes      = new byte[fis.available()];

            fis.read(bytes);
        } catch (Exception e) {

        } finally {
            if(null != fis) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }

        return bytes;
    }

    /**
     *
     * isBlankFile:判断文件是否为空(为 null、是目录、不存在或长度为 0) - <br/>
     *
     * @param filePath
     * @return
     */
    public static boolean isBlankFile(String filePath) {
        return isBlankFile(new File(filePath));
    }

    public static boolean isBlankFile(File file) {
        return (null == file || file.isDirectory() || !file.exists() || file.length() == 0);
    }

    /**
     * 返回文件的MappedByteBuffer
     *
     * @param file
     * @return
     */
    public static MappedByteBuffer getMappedByteBuffer(File file) {

        MappedByteBuffer mInputBuffer = null;
        FileInputStream mInputStream = null;
        try {
            mInputStream = new FileInputStream(file); //create stream from file
            // The mapping stays readable after the stream closes in finally, since a mapping does
            // not depend on its channel once made; on failure the method logs and returns null.
            mInputBuffer = mInputStream.getChannel().map(FileChannel.MapMode.READ_ONLY,0,file.length()); //map file to memory
        } catch (Exception e) {
            Log.e(TAG, "Exception---getMappedByteBuffer(...):" + e.toString());
        } finally {
            if(mInputStream != null) {
                try {
                    mInputStream.close();
                } catch (IOException e) {}
            }
        }
        return mInputBuffer;
    }

    /**
     * 获得MappedByteBuffer中offset之后长度的字节数组,通常和getMappedByteBuffer搭配使用
     * @param buffer
     * @param offset
     * @param byteSize
     * @return
     * @throws Exception
     */
    public static byte[] getBytes(MappedByteBuffer buffer,int offset,int byteSize) throws Exception{
        byte[] dst = new byte[byteSize];
        // Leaves the buffer positioned at offset plus byteSize; if fewer than byteSize bytes
        // remain past offset, get throws BufferUnderflowException.
        buffer.position(offset);
        buffer.get(dst);
        return dst;
    }

    /**
     *
     * saveBitamp:保存为指定格式的图片 <br/>
     * @param bm
     * @param dirPath
     * @param fileName
     * @return
     * @throws Exception
     */
    public static File saveBitamp(Bitmap bm, String dirPath, String fileName) throws Exception{
        // Goes through the PNG overload at quality 100.
        return saveBitamp(bm,100, dirPath, fileName);
    }

    public static File saveBitamp(Bitmap bm, Bitmap.CompressFormat cf, int compress, String dirPath, String fileName) throws Exception{
        File file = null;
        // Returns null without writing when the bitmap is null, the quality is zero or below, or
        // storage is not mounted.
        if (null != bm && compress > 0) {
            if(isCanSave()){
                file = getFile(dirPath,fileName);
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                bm.compress(cf, compress, bos);
                bos.flush();
                bos.close();
                // The bitmap is recycled after writing, so the caller must not draw or save it
                // again.
                bm.recycle();
            }
        }
        return file;
    }

    /**
     * 保存为PNG格式图片
     */
    public static File saveBitamp(Bitmap bm, int compress, String dirPath, String fileName) throws Exception{


        // PNG is lossless, so compress only has to pass the positive check; Android ignores the
        // quality value for PNG.
        return saveBitamp(bm, Bitmap.CompressFormat.PNG, compress, dirPath, fileName);
    }


    /**
     * 保存字节流到本地
     * @param bytes
     * @param dirPath
     * @param fileName
     * @throws IOException
     */
    public static void saveBytes(byte[] bytes,String dirPath,String fileName) throws IOException{
        // When storage is not mounted, nothing is written and no exception tells the caller.
        if(isCanSave()){
            File file = getFile(dirPath, fileName);
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
            fos.close();
        }
    }

    public static File getFile(String dirPath, String fileName) {
        File file = null;
        // An empty or null directory path yields null instead of a File.
        if(!TextUtils.isEmpty(dirPath)){
            file = getFile(new File(dirPath), fileName);
        }

        return file;
    }

    public static File getFile(File dirFile, String fileName) {
        // Creates any missing parent folders; the file itself is only named here, not created.
        if(!dirFile.exists()){
            dirFile.mkdirs();
        }
        return new File(dirFile,fileName);
    }

    /**
     * isCanSave:判断当前SD卡是否可用 - <br/>
     */
    public static boolean isCanSave() {
        boolean isCan = true;

        // 得到当前外部存储设备的状态
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            isCan = false;
            Log.e("IoUtils"," isCanSave()--:mounted state error");
        }

        return isCan;
    }

    /**
     * 删除file文件
     * @param file
     */
    public static void deleteFile(File file){

        if(null != file && file.exists()){
            file.delete();
        }
    }

    /******************************* Pure Java ******************************/

    public static String toString(InputStream is) throws Exception {
        // Decodes the whole stream as UTF-8 after toBytes has read and closed it.
        return toString(toBytes(is));
    }

    public static String toString(byte[] encData) throws Exception {
        return new String(encData, "UTF-8");
    }

    public static byte[] toBytes(InputStream input)throws Exception
    {
        try
        {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n = 0;
            // Copies in 4096-byte chunks until read returns -1; a read error returns null, and the
            // finally block closes the input either way, so callers must not reuse the stream.
            while (-1 != (n = input.read(buffer)))
            {
                output.write(buffer, 0, n);
            }
            return output.toByteArray();
        }
        catch (Exception e) {
            return null;
        }
        finally
        {
            input.close();
        }
    }
}
