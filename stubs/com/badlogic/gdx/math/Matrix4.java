// Stand-in for libGDX's Matrix4 (real class name, shrunk members; column-major float[16] in b).
package com.badlogic.gdx.math;

public class Matrix4 {
    public final float[] b = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    /** set(matrix) */
    public Matrix4 j(Matrix4 m) {
        System.arraycopy(m.b, 0, b, 0, 16);
        return this;
    }

    /** setToOrtho(left, right, bottom, top, near, far) */
    public Matrix4 p(float left, float right, float bottom, float top, float near, float far) {
        java.util.Arrays.fill(b, 0);
        b[0] = 2 / (right - left);
        b[5] = 2 / (top - bottom);
        b[10] = -2 / (far - near);
        b[12] = -(right + left) / (right - left);
        b[13] = -(top + bottom) / (top - bottom);
        b[14] = -(far + near) / (far - near);
        b[15] = 1;
        return this;
    }

    /** setToLookAt(position, target, up) */
    public Matrix4 o(Vector3 position, Vector3 target, Vector3 up) {
        float[] f = norm(target.b - position.b, target.c - position.c, target.d - position.d);
        float[] s = norm(f[1] * up.d - f[2] * up.c, f[2] * up.b - f[0] * up.d, f[0] * up.c - f[1] * up.b);
        float[] u = {s[1] * f[2] - s[2] * f[1], s[2] * f[0] - s[0] * f[2], s[0] * f[1] - s[1] * f[0]};
        java.util.Arrays.fill(b, 0);
        for (int i = 0; i < 3; i++) {
            b[i * 4] = s[i];
            b[i * 4 + 1] = u[i];
            b[i * 4 + 2] = -f[i];
        }
        b[12] = -(s[0] * position.b + s[1] * position.c + s[2] * position.d);
        b[13] = -(u[0] * position.b + u[1] * position.c + u[2] * position.d);
        b[14] = f[0] * position.b + f[1] * position.c + f[2] * position.d;
        b[15] = 1;
        return this;
    }

    private static float[] norm(float x, float y, float z) {
        float len = (float) Math.sqrt(x * x + y * y + z * z);
        return len == 0 ? new float[]{x, y, z} : new float[]{x / len, y / len, z / len};
    }

    /** a = a * b, both column-major */
    public static void mul(float[] a, float[] m) {
        float[] r = new float[16];
        for (int col = 0; col < 4; col++)
            for (int row = 0; row < 4; row++)
                for (int k = 0; k < 4; k++) r[col * 4 + row] += a[k * 4 + row] * m[col * 4 + k];
        System.arraycopy(r, 0, a, 0, 16);
    }

    /** inverts in place (Gauss-Jordan); false and unchanged when singular */
    public static boolean inv(float[] values) {
        double[][] m = new double[4][8];
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) m[r][c] = values[c * 4 + r];
            m[r][4 + r] = 1;
        }
        for (int c = 0; c < 4; c++) {
            int pivot = c;
            for (int r = c + 1; r < 4; r++) if (Math.abs(m[r][c]) > Math.abs(m[pivot][c])) pivot = r;
            if (m[pivot][c] == 0) return false;
            double[] t = m[c];
            m[c] = m[pivot];
            m[pivot] = t;
            double p = m[c][c];
            for (int k = 0; k < 8; k++) m[c][k] /= p;
            for (int r = 0; r < 4; r++) {
                if (r == c) continue;
                double f = m[r][c];
                for (int k = 0; k < 8; k++) m[r][k] -= f * m[c][k];
            }
        }
        for (int r = 0; r < 4; r++) for (int c = 0; c < 4; c++) values[c * 4 + r] = (float) m[r][4 + c];
        return true;
    }
}
